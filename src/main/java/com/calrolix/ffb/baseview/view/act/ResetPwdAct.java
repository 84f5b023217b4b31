/*
 * Drives a forgotten-password form that resets a password with an SMS code. onSaveState adds
 * act_reset_pwd and registers the server-selection receiver, onFinish binds views, and onResume2
 * creates a SessionPresenter that reads the form through the SessionCallback getters. Tapping the
 * server field opens SelServerAct, and the chosen server comes back by broadcast into
 * setServerText. On submit, onClick requires name, code, a new password and a matching repeat,
 * then POSTs method GpsVerifyingPassword with AppConfig.applyId to the GetDate endpoint.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcustomlayout.view.TimeButton;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.Server;

import app.callbacks.SessionCallback;
import util.StringUtils;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.net.callback.NullStringCallback;
import app.presenter.SessionPresenter;
import app.presenter.PwdResetCallback;
import app.ui.listeners.ResetPwdVisibilityListener;
import app.util.AppConfig;

import java.util.Map;

/**
 * 新密码校验获取验证码页面
 */
public class ResetPwdAct extends BaseAct implements View.OnClickListener, SessionCallback {
    /**
     * Row holding the server field, shown only in offline mode.
     */
    public View serverLayout;
    public EditText serverEdit;
    public EditText userNameEdit;
    public EditText verificationCodeEdit;
    public EditText pwdEdit;
    public EditText rePwdEdit;
    /**
     * Countdown button that restores from savedInstanceState and is stopped in onDestroy.
     */
    public TimeButton verificationCodeButton;
    public Button submitButton;
    /**
     * Created in onResume2 and used by the getters to show hints for empty fields.
     */
    public SessionPresenter presenter;
    public SelServerNotificationBroadcast serverReceiver;
    /**
     * Stored by onSaveState for the countdown restore in onFinish.
     */
    public Bundle savedInstanceState;
    public CheckBox showPwdCheckBox;

    public CompoundButton.OnCheckedChangeListener showPwdListener = new ResetPwdVisibilityListener(this);

    @Override
    public String getSessionToken() {
        // Returns the new-password field. When empty it shows the hint and returns "", which ends
        // the submit chain.
        String sessionToken = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(sessionToken)) {
            presenter.showMessage(getActivity(), pwdEdit.getHint()
                    .toString());
        }
        return sessionToken;
    }

    @Override
    public String getSessionId() {
        // Returns the SMS code field, which is sent as verification.
        String sessionId = verificationCodeEdit.getText().toString();
        if (TextUtils.isEmpty(sessionId)) {
            presenter.showMessage(getActivity(), verificationCodeEdit.getHint()
                    .toString());
        }
        return sessionId;
    }

    @Override
    public String getUserName() {
        // The name is used for the code request and sent as telNumber on submit.
        String userName = userNameEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            presenter.showMessage(getActivity(), userNameEdit.getHint()
                    .toString());
        }
        return userName;
    }

    @Override
    public void setSessionActive(boolean loggedIn) {
        // Only a true value starts the countdown.
        if (loggedIn) {
            verificationCodeButton.start();
        }
    }

    @Override
    public void onSessionEnd() {
        // Posts a ChangeAnswerEvent naming LoginAct on the shared EventBus, then calls onPause2.
        ChangeAnswerEvent event = new ChangeAnswerEvent();
        event.answer = LoginAct.class.getName();
        EventBus.getInstance().post(event);

        onPause2();
    }

    /**
     * Both onFinish and the selection receiver set the server text through this method.
     */
    public void setServerText(String server) {
        serverEdit.setText(server);
    }

    @Override
    public void onFinish() {
        showBackButton();
        setTitle2(getString(R.string.com_forgot_pwd));
        serverLayout = findView(R.id.ll_server);
        serverEdit = (EditText) findView(R.id.et_server);
        userNameEdit = (EditText) findView(R.id.et_user_name);
        verificationCodeEdit = (EditText) findView(R.id.et_verification_code);
        pwdEdit = (EditText) findView(R.id.et_pwd);
        rePwdEdit = (EditText) findView(R.id.et_re_pwd);
        verificationCodeButton = (TimeButton) findView(R.id.tv_verification_code);
        // Restores the countdown from the stored bundle before applying its texts and the 60000L
        // length.
        verificationCodeButton.restoreState(savedInstanceState);
        verificationCodeButton.setCountingText(getString(R.string.str_seconds_to_get_verify)).setNormalText(getString(R.string.com_get_verification_code)).setLength(60000L);
        submitButton = (Button) findView(R.id.btn_submit);
        showPwdCheckBox = (CheckBox) findView(R.id.cb_show_pwd);

        showPwdCheckBox.setOnCheckedChangeListener(showPwdListener);

        // The server row appears only when AppConfig.offlineMode is set.
        if (AppConfig.offlineMode) {
            serverLayout.setVisibility(View.VISIBLE);
        } else {
            serverLayout.setVisibility(View.GONE);
        }

        // The field starts with AppConfig.appId.
        setServerText(AppConfig.appId);
    }

    @Override
    public void onResume2() {
        // Listeners are rebound and a new presenter is created on each resume.
        serverEdit.setOnClickListener(this);
        verificationCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        presenter = new SessionPresenter(getActivity(), this);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        // 服务器选择
        if (v == serverEdit) {
            // The "flag" extra set to "sel" goes to SelServerAct. The choice returns through
            // SelServerNotificationBroadcast rather than as an activity result.
            Intent intent = new Intent();
            intent.putExtra("flag", "sel");
            startActivity2(getActivity(), SelServerAct.class, intent);
        } else if (v == verificationCodeButton) { // 获取验证码
            // Requests a code only for a non-empty name.
            SessionPresenter dialog = presenter;
            String userName = dialog.callback.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                dialog.requestVerificationCode(userName);
            }
            userNameEdit.getText().toString();
        } else if (v == submitButton) { // 完成表单申请
            // Stops at the first empty field among name, code and password, and that field's
            // getter has already shown its hint.
            SessionPresenter dialog = presenter;
            String userName = dialog.callback.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                String code = dialog.callback.getSessionId();
                if (!TextUtils.isEmpty(code)) {
                    String password = dialog.callback.getSessionToken();
                    if (!TextUtils.isEmpty(password)) {
                        // The repeat field is read directly, and a mismatch is shown through
                        // presenter.showMessage without sending anything.
                        if (!password.equals(rePwdEdit.getText().toString())) {
                            presenter.showMessage(getActivity(), getString(R.string.com_in_twice_pwd_no_same));
                            return;
                        }
                        Context context = dialog.context;
                        String baseUrl = AppConfig.serverUrl;
                        // AppConfig.applyId is sent as the applyId parameter next to telNumber,
                        // newPassword and verification.
                        String applyId = AppConfig.applyId;
                        // The callback receives both the presenter and the user name. It is
                        // wrapped in a NullStringCallback for the reply.
                        PwdResetCallback callback = new PwdResetCallback(dialog, userName);
                        String url = String.format("%s/GetDateServices.asmx/GetDate", baseUrl);
                        Map map = StringUtils.mapOf("method", "GpsVerifyingPassword",
                                "telNumber", userName);
                        map.put("newPassword", password);
                        StringUtils.putParams(map, "verification", code, "applyId", applyId)
                                .sendRequest(context, url, true, RequestMethod.POST, Priorities.NORMAL, map, false, false,
                                new NullStringCallback(callback, context));
                    }
                }
            }
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        this.savedInstanceState = outState;
        // Supplies the views that onFinish looks up.
        addBottomView(R.layout.act_reset_pwd);
        serverReceiver = new SelServerNotificationBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calrolix.action.selServerNotificationBroadcast");
        // Listens only for the selServerNotificationBroadcast action.
        registerReceiver(serverReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and releases the receiver before the base class's onDestroy runs.
        verificationCodeButton.stop();
        unregisterReceiver(serverReceiver);
        super.onDestroy();
    }

    /**
     * 选择服务器返回时更新服务器控件显示文字的广播接收者
     */
    public class SelServerNotificationBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "server" extra leaves the field unchanged.
            Server server = (Server) intent
                    .getSerializableExtra("server");
            if (server != null) {
                setServerText(server.getName());
            }
        }
    }

    public static void togglePwdVisibility(ResetPwdAct act, TransformationMethod trans) {
        // Applies the transformation to both password fields, redraws them, and moves each cursor
        // to the end, e.g. to 5 for a 5-character entry.
        act.pwdEdit.setTransformationMethod(trans);
        act.pwdEdit.postInvalidate();
        if (act.pwdEdit.getText() instanceof Spannable) {
            CharSequence text = act.pwdEdit.getText();
            Selection.setSelection((Spannable) text, text.length());
        }

        act.rePwdEdit.setTransformationMethod(trans);
        act.rePwdEdit.postInvalidate();
        if (act.rePwdEdit.getText() instanceof Spannable) {
            CharSequence text = act.rePwdEdit.getText();
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    /**
     * Exposes the show-password checkbox to code that holds the activity.
     */
    public static CheckBox getShowPwdCheckBox(ResetPwdAct act) {
        return act.showPwdCheckBox;
    }
}
