/*
 * Registration entry screen that takes a device number, typed or scanned, and hands it to a
 * DeviceStatusPresenter for a status check. onSave and the next button both call
 * detectDeviceStatus. getText and onText are the TextCallback methods given to that presenter;
 * onText opens the next registration screen. initContent subscribes to ChangeAnswerEvent on the
 * app EventBus, and onDestroy ends that subscription.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.QRCodeScanAct;

import app.ui.listeners.DeviceStatusEventHandler;
import app.callbacks.TextCallback;
import app.presenter.DeviceStatusPresenter;
import app.util.AppConfig;
import app.event.EventBus;
import app.event.ChangeAnswerEvent;
import rx.Subscription;

public class DetectionDeviceStatusAct extends BaseAct implements TextCallback,View.OnClickListener {

    public DeviceStatusPresenter presenter;
    public EditText equipmentNumEdit;
    public View chooseServerView,serverLayout;
    public TextView serverText;
    public Button nextButton;
    public ImageView qrScanImage;
    public String tag = DetectionDeviceStatusAct.class.getSimpleName();
    public Subscription subscription;

    @Override
    public void onSave(int position) {
        presenter.detectDeviceStatus();
    }

    @Override
    public void onText(String value) {
        Intent intent = new Intent();
        intent.putExtra("macId",value);
        // With push enabled the SMS-verification registration screen opens, otherwise the plain
        // one; both receive the value under "macId".
        if(AppConfig.pushEnabled){
            startActivity2(getActivity(), RegisterNeedSMSVerificationAct.class,intent);
        }else{
            startActivity2(getActivity(), RegisterAct.class,intent);
        }
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.log_userreg));
        equipmentNumEdit = (EditText) findView(R.id.et_equipment_num);
        chooseServerView = findView(R.id.rl_choose_server);
        serverLayout = findView(R.id.ll_server);
        serverText = (TextView) findView(R.id.tv_server);
        nextButton = (Button) findView(R.id.btn_next);
        qrScanImage = (ImageView) findView(R.id.iv_snan_qr);

        showServer(AppConfig.appId);
        // The server chooser row is visible only in offline mode.
        if(AppConfig.offlineMode){
            serverLayout.setVisibility(View.VISIBLE);
        }else{
            serverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DeviceStatusPresenter(getActivity(),this);
        nextButton.setOnClickListener(this);
        qrScanImage.setOnClickListener(this);
        chooseServerView.setOnClickListener(this);
    }

    @Override
    public String getText() {
        String equipmentNum = equipmentNumEdit.getText().toString().trim();
        // An empty entry shows the hint as a message, but the empty string is still returned, so
        // the caller must check it.
        if(TextUtils.isEmpty(equipmentNum)){
            presenter.showMessage(getActivity(),equipmentNumEdit.getHint().toString());
        }
        return equipmentNum;
    }

    @Override
    public void onClick(View v) {
        if(v == chooseServerView){
            Intent intent = new Intent();
            intent.putExtra("flag","register");
            startActivity2(getActivity(), SelServerAct.class,intent);
        }else if(v == nextButton){
            presenter.detectDeviceStatus();
        }else if(v == qrScanImage){
            Intent intent = new Intent();
            intent.setClass(activity, QRCodeScanAct.class);
            intent.putExtra("notifyData",tag);
            // Started for result with request code 1. FLAG_ACTIVITY_CLEAR_TOP brings an existing
            // scanner instance in the task forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        addBottomView(R.layout.act_detection_device_status);
        //订阅事件
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new DeviceStatusEventHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only if the subscription is still active.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void showServer(String url){
        // Displays AppConfig.appId as the server text.
        serverText.setText(AppConfig.appId);
    }
}
