/*
 * Changes the phone number that receives alarm notices after it is checked with a verification
 * code. The "alarmNotifyType" extra, "message" or "telephone", picks the title and is sent as the
 * request type. The code button asks the controller to request a code for the entered number, and
 * setEnabled(true) then starts a 60 second countdown. Submit sends ModifyNotifyNumber once the
 * number, code and type are all present; onRefreshToken then broadcasts a refresh to
 * PushSmsTelAlarmSwitchAct and calls onPause2.
 */
package com.calrolix.ffb.common.view.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcustomlayout.view.TimeButton;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.presenter.ChargeCallback;
import app.presenter.SwitchController;
import app.callbacks.TokenCallback;
import app.http.request.HttpClientManager;
import app.net.callback.StringNotifyCallback;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * @ Class: AlarmNotifyTelSettingAct
 * @ description: 报警通知手机设置页面
 */

public class AlarmNotifyTelSettingAct extends BaseAct implements View.OnClickListener, TokenCallback {

    public EditText userNameEdit;
    public Button submitButton;

    public EditText verifyCodeEdit;
    public TimeButton verifyCodeButton;

    /**
     * Replaced in onSaveState by the intent extra; only "message" and "telephone" pick a title.
     */
    public String notifyType = "";

    public SwitchController presenter;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_alarm_notify_tel_setting);
        notifyType = getIntent().getStringExtra("alarmNotifyType");

        // These views are bound here rather than in initView because the countdown must be
        // restored from the saved bundle, which is only available here.
        verifyCodeEdit = (EditText) findView(R.id.et_verification_code);
        verifyCodeButton = (TimeButton) findView(R.id.tv_verification_code);
        // 控制验证码的倒计时
        verifyCodeButton.restoreState(savedInstanceState);
        // The countdown runs for 60000 ms, 60 seconds, and shows the counting text until it ends.
        verifyCodeButton.setCountingText(getString(R.string
                .str_seconds_to_get_verify)).setNormalText(getString(R.string.com_get_verification_code)).setLength(60000L);

    }

    @Override
    public void initView() {
        if (notifyType.equals("message")) {
            setTitle2(getString(R.string.str_info_setting_receive_notification_isverifyphone));
        } else if (notifyType.equals("telephone")) {
            setTitle2(getString(R.string.str_info_setting_receive_notification_isOpenPhone));
        }

        userNameEdit = (EditText) findView(R.id.et_user_name);
        submitButton = (Button) findView(R.id.btn_submit);
    }

    @Override
    public void initData() {
        presenter = new SwitchController(getActivity(), this);
        setListener();
    }

    private void setListener() {
        verifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public String getAddress() {
        return notifyType;
    }

    @Override
    public String getUserName() {
        String name = userNameEdit.getText().toString();
        // An empty number shows the field hint as a message and is still returned, so callers must
        // check for empty.
        if (TextUtils.isEmpty(name)) {
            presenter.showMessage(getActivity(), userNameEdit.getHint().toString());
        }
        return name;
    }

    @Override
    public String getKey() {
        String key = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(key)) {
            presenter.showMessage(getActivity(), verifyCodeEdit.getHint().toString());
        }
        return key;
    }

    /**
     * Only a true value starts the countdown; false leaves the button as it is.
     */
    @Override
    public void setEnabled(boolean enable) {
        if (enable) {
            verifyCodeButton.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == verifyCodeButton) {
            // The getters reached through the controller show their own hints, so each missing
            // field is prompted and the later fields are not checked.
            String userName = presenter.callback.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                presenter.requestVerificationCode(userName);
            }
        } else if (v == submitButton) {
            String userName = presenter.callback.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                String code = presenter.callback.getKey();
                if (!TextUtils.isEmpty(code)) {
                    String type = presenter.callback.getAddress();
                    if (!TextUtils.isEmpty(type)) {
                        Context context = presenter.context;
                        ChargeCallback callback = new ChargeCallback(presenter);
                        Map params = new HashMap();
                        params.put("method", "ModifyNotifyNumber");
                        // For example, number "13800000000", code "1234" and type "message" become
                        // telephoneNumber, messageCode and type in the query.
                        params.put("telephoneNumber", userName + "");
                        params.put("messageCode", code + "");
                        params.put("type", "" + type);
                        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true,
                                RequestMethod.GET, Priorities.NORMAL, params, true, false,
                                new StringNotifyCallback(callback, context));
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshToken() {
        // Subscribers match the PushSmsTelAlarmSwitchAct class name followed by
        // "refreshAlarmNotifyTel".
        ChangeAnswerEvent onChangeAnswerEvent = new ChangeAnswerEvent();
        onChangeAnswerEvent.answer = PushSmsTelAlarmSwitchAct.class.getName() + "refreshAlarmNotifyTel";
        EventBus.getInstance().post(onChangeAnswerEvent);
        onPause2();
    }

}
