/*
 * Shows the about screen with the installed version name and an online-update entry, and checks
 * the latest known version on each resume. onSaveState adds the layout and onFinish binds its
 * views and decides whether the entry is shown. onResume2 attaches the click listener to that
 * entry, so onFinish must have run before it. Both onResume and a tap on the entry fetch the
 * latest version and refresh downloadUrl. A getIsLastest() of 0 ends the check; any other value
 * messages the handler or starts an update.
 */
package com.calrolix.ffb.baseview.view.act;

import support.app.update.version.util.AddressLookup;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import util.StringUtils;
import app.ui.listeners.AboutHandler;
import app.login.LoginHelper;

/**
 * @describe 关于
 */
public class AboutAct extends BaseAct implements View.OnClickListener{

    public TextView tvVersion;
    public View viewOnlineUpdate;
    public ImageView ivVersionNew;
    public String downloadUrl; // 版本更新--下载地址
    /**
     * Messages 1 and 2 sent in this class are handled by AboutHandler, which receives this
     * activity.
     */
    public Handler handler = new AboutHandler(this);

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_about);

    }



    /**
     * @describe 执行程序更新
     */
    public void startUpdate(){
        checkUpdate(getActivity());
    }




    @Override
    public void onFinish() {
        setTitle2(getString(R.string.com_about));
        tvVersion = (TextView) findView(R.id.tv_version);
        // Prefixes "V" to the version name, so a version name of 2.3 displays as V2.3.
        tvVersion.setText(StringUtils.startBuilder("V").append(AddressLookup.getVersionName(this)).toString());
        viewOnlineUpdate = findView(R.id.view_online_update);
        ivVersionNew = (ImageView) findView(R.id.iv_version_new);


        User user = LoginHelper.getCurrentUser(getActivity());
        // The entry is visible only when Google Play is unavailable and either no user is logged
        // in or the user name matches neither the literal account nor the test_count string; every
        // other case hides it.
        if(!isGooglePlayAvailable(activity) && (user == null || (!user.getUserName().equals("apptest") && !user.getUserName().equals(getString(R.string.test_count))))){
            // 未安装google play 且不是测试账号时显示在线升级
            viewOnlineUpdate.setVisibility(View.VISIBLE);
        }else {
            viewOnlineUpdate.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume2() {
        viewOnlineUpdate.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position){

    }

    @Override
    public void onClick(View v) {
       if(v == viewOnlineUpdate){
           // 在线升级
           AllLastAppVersionData.Version version = AddressLookup.getLatestVersion(activity);
           downloadUrl = version.getDownloadUrl();

           if(version.getIsLastest() == 0){
               // 已是最新版本
               handler.sendEmptyMessage(2);

           }else {
               // 执行程序更新操作
               startUpdate();

           }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检测版本
        AllLastAppVersionData.Version version = AddressLookup.getLatestVersion(activity);
        downloadUrl = version.getDownloadUrl();

        // 0 means up to date and no message is sent; any other value posts message 1.
        if(version.getIsLastest() ==0){
            // 已是最新版本
            return;
        }

        handler.sendEmptyMessage(1);
    }
}
