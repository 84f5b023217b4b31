/*
 * Shows a share QR-code image and a button that shares the app's download text. onSaveState
 * inflates the layout and creates the image loader. onFinish binds the views and loads the QR
 * image from the stored last-app-version record, and onResume2 attaches the click handler that
 * builds and sends the share text.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volleylibrary.imageloader.VImageLoadUtil;
import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import shared.support.data.local.store.AddressLookup;
import app.util.AppUtils;
import app.callbacks.EmptyCallback;

public class OneKeyShareAct extends BaseAct implements EmptyCallback,View.OnClickListener {
    public VImageLoadUtil imageLoader;
    public ImageView qrCodeView;

    public Button shareButton;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_one_key_share);
        imageLoader = VImageLoadUtil.newInstance();
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.main_yijianfenx));
        qrCodeView = (ImageView) findView(R.id.img_er_wei_ma);
        shareButton = (Button) findView(R.id.btn_one_key);
        AllLastAppVersionData.Version version = AddressLookup.getLastAppVersion(activity);
        // With no stored version, or with an empty share link or QR address below, the method
        // returns before loading, and the image view stays empty.
        if(version==null){
            return;
        }
        String shareLink = version.getShareLink();
        String shareQcode = version.getShareQcode();
        if (TextUtils.isEmpty(shareLink)||TextUtils.isEmpty(shareQcode)) {
            return;
        }
        imageLoader.loadImageByImageLoader(qrCodeView, shareQcode, 0, 0);
    }

    @Override
    public void onResume2() {
        // shareButton is bound in onFinish and must already be set when this runs.
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            // The shared text is built from two string resources followed by the share link, when one is available.
            AllLastAppVersionData.Version version = AddressLookup.getLastAppVersion(activity);
            // The version is read again at click time; a missing version or an empty link leaves
            // the text ending after the two strings.
            String shareLink = version == null ? null : version.getShareLink();
            AppUtils.shareApp(this,
                    getResources().getString(R.string.pri_app_name) +
                            getResources().getString(R.string.fx_isxiazailab) +
                            (TextUtils.isEmpty(shareLink) ? "" : shareLink));
        }
    }
}
