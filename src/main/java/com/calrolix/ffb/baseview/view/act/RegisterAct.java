/*
 * Drives a registration form that registers a device under a user name. onSaveState adds the
 * act_register layout and registers a receiver for server-selection broadcasts. onFinish binds the
 * views and builds the linked agreement text, and onResume2 wires the clicks and creates the
 * AccountVerifyPresenter. The presenter and onClick read the form back through the AccountCallback
 * getters, and each getter except getPhone shows the field's hint as a message when that field is
 * empty. On submit, onClick checks the agreement box, then the user name, device id, password and
 * its repeat, and only then POSTs to the RegisterNew endpoint under AppConfig.serverUrl.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcustomlayout.view.TimeButton;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.Server;

import app.callbacks.AccountCallback;
import util.StringUtils;
import app.net.callback.ForwardingStringCallback;
import app.presenter.AccountVerifyPresenter;
import app.presenter.ResetPasswordRetryCallback;
import app.ui.listeners.PasswordVisibilityListener;
import app.ui.listeners.PrivacyPolicySpan;
import app.ui.listeners.UserAgreementSpan;
import app.util.AppConfig;

import java.util.HashMap;

/**
 * 注册页面
 */
public class RegisterAct extends BaseAct implements View.OnClickListener,
        AccountCallback {
    /**
     * Row holding the server field; onFinish makes it visible only when AppConfig.offlineMode is
     * set.
     */
    public View serverLayout;
    public EditText serverEdit;
    public EditText userNameEdit;
    public EditText verificationCodeEdit;
    public TextView imeiText;
    public EditText pwdEdit;
    public EditText rePwdEdit;
    /**
     * Countdown button for requesting a code; it restores from savedInstanceState and starts only
     * through setLoggedIn(true).
     */
    public TimeButton verificationCodeButton;
    public Button submitButton;
    /**
     * Replaced in onFinish by the "macId" intent extra, which is shown in imeiText and later sent
     * as the Macid parameter.
     */
    public String macId = "";
    /**
     * Created in onResume2, so the getters, which call presenter.showMessage on empty input, need
     * onResume2 to have run first.
     */
    public AccountVerifyPresenter presenter;
    /**
     * Registered in onSaveState and unregistered in onDestroy.
     */
    public SelServerNotificationBroadcast serverReceiver;
    /**
     * Bundle kept by onSaveState and read by onFinish when it restores the countdown button.
     */
    public Bundle savedInstanceState;
    public CheckBox showPwdCheckBox;
    /**
     * When hidden, the submit check in onClick no longer requires this box to be ticked.
     */
    public CheckBox agreementCheckBox;

    /**
     * Both spans take this activity and are attached to ranges of the agreement checkbox text in
     * onFinish.
     */
    public ClickableSpan userAgreementSpan = new UserAgreementSpan(this);
    public ClickableSpan privacyPolicySpan = new PrivacyPolicySpan(this);

    public CompoundButton.OnCheckedChangeListener showPwdListener = new PasswordVisibilityListener(this);

    @Override
    public String getAccountId() {
        // Returns the verification-code field. An empty field shows its hint but still returns "",
        // so callers must test for emptiness themselves.
        String accountId = verificationCodeEdit.getText().toString();
        if (TextUtils.isEmpty(accountId)) {
            presenter.showMessage(getActivity(), verificationCodeEdit.getHint()
                    .toString());
        }
        return accountId;
    }

    @Override
    public String getPassword() {
        // Returns the device id shown in imeiText, which onClick sends as Macid. If the "macId"
        // extra was missing, the view holds no text and this returns "" after showing the hint.
        String password = imeiText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            presenter.showMessage(getActivity(), imeiText.getHint()
                    .toString());
        }
        return password;
    }

    @Override
    public String getEmail() {
        // Returns the first password field, which onClick uses as the account password.
        String email = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            presenter.showMessage(getActivity(), pwdEdit.getHint()
                    .toString());
        }
        return email;
    }

    @Override
    public String getPhone() {
        // Returns the repeated password without any empty-input message. An empty repeat still
        // fails the equality check in onClick, e.g. "abc" against "" gives the mismatch message.
        String phone = rePwdEdit.getText().toString();
        return phone;
    }

    @Override
    public String getUserName() {
        // Read first on both click paths, so an empty name stops both the code request and the
        // submit.
        String userName = userNameEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            presenter.showMessage(getActivity(), userNameEdit.getHint()
                    .toString());
        }
        return userName;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // A false value leaves the countdown as it is.
        if (loggedIn) {
            verificationCodeButton.start();
        }
    }

    @Override
    public void onLogout() {
        // Hands permissionHelper the LoginAct class as the screen to keep.
        permissionHelper.finishAllExcept(LoginAct.class);
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.log_userreg));
        serverLayout = findView(R.id.ll_server);
        serverEdit = (EditText) findView(R.id.et_server);
        userNameEdit = (EditText) findView(R.id.et_user_name);
        verificationCodeEdit = (EditText) findView(R.id.et_verification_code);
        imeiText = (TextView) findView(R.id.et_imei);
        pwdEdit = (EditText) findView(R.id.et_pwd);
        rePwdEdit = (EditText) findView(R.id.et_re_pwd);
        verificationCodeButton = (TimeButton) findView(R.id.tv_verification_code);
        // Restores the countdown from the bundle stored by onSaveState before its texts and length
        // are set.
        verificationCodeButton.restoreState(savedInstanceState);
        // The countdown length passed is 60000L, with separate texts for the counting and idle
        // states.
        verificationCodeButton.setCountingText(getString(R.string.str_seconds_to_get_verify)).setNormalText(getString(R.string.com_get_verification_code)).setLength(60000L);
        submitButton = (Button) findView(R.id.btn_submit);
        showPwdCheckBox = (CheckBox) findView(R.id.cb_show_pwd);
        agreementCheckBox = (CheckBox) findView(R.id.cb_agreement);

        showPwdCheckBox.setOnCheckedChangeListener(showPwdListener);
        // The extra is written straight into imeiText, so what the user sees is exactly what
        // getPassword later returns.
        macId = getIntent().getStringExtra("macId");
        imeiText.setText(macId);

        if (AppConfig.offlineMode) {
            serverLayout.setVisibility(View.VISIBLE);
        } else {
            serverLayout.setVisibility(View.GONE);
        }

        // The server field starts with AppConfig.appId and is replaced by a selected server's name
        // when SelServerNotificationBroadcast receives one.
        serverEdit.setText(AppConfig.appId);

        String tmp = getString(R.string.com_i_have_read_and_agreed);

        // The spaces and quotes belong to this piece, so they fall inside the clickable range.
        String userAgreement = " \"" + getString(R.string.com_user_agreement) + "\" ";
        String with = getString(R.string.com_with);
        String privacyPolicy = " \"" + getString(R.string.com_privacy_policy) + "\" ";

        // 给user agreement设置超链接
        SpannableStringBuilder builder = new SpannableStringBuilder(
                tmp + userAgreement + with + privacyPolicy);
        // Span offsets follow the concatenation order. For example, with tmp of 10 chars,
        // userAgreement of 8 and with of 1, the agreement link covers 10 to 18 and the privacy
        // link starts at 19. INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span,
        // but text inserted at the end does not.
        builder.setSpan(userAgreementSpan, tmp.length(), tmp.length() + userAgreement.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The start skips tmp, the agreement piece and the joining word, and the end adds the
        // privacy piece's own length.
        builder.setSpan(privacyPolicySpan, tmp.length() + userAgreement.length() + with.length(),
                tmp.length() + userAgreement.length() + with.length() + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementCheckBox.setText(builder);

        //要让点击事件生效的话，这个必须要设置
        agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // If either config value is empty the checkbox is hidden, and because the submit check
        // tests visibility, registration then proceeds without agreement.
        if (TextUtils.isEmpty(AppConfig.extraOne) || TextUtils.isEmpty(AppConfig.extraTwo)) {
            agreementCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume2() {
        // Runs on each resume, so a fresh presenter replaces the previous one every time.
        serverEdit.setOnClickListener(this);
        verificationCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        presenter = new AccountVerifyPresenter(getActivity(), this);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        // 获取验证码
        if (v == verificationCodeButton) {
            // The code is requested only for a non-empty name, and an empty one has already shown
            // the name field's hint.
            AccountVerifyPresenter dialog = presenter;
            String userName = dialog.listener.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                dialog.requestVerificationCode(userName);
            }
            userNameEdit.getText().toString();
        } else if (v == submitButton) { // 注册
            // Blocks submission only when the box is both unticked and visible.
            if (agreementCheckBox.isChecked() == false && agreementCheckBox.getVisibility() == View.VISIBLE) {
                // Uses com_have_read_and_agreed, a different string from the checkbox label's
                // com_i_have_read_and_agreed, with the same quoted link names appended.
                String tmp = getString(R.string.com_have_read_and_agreed);
                String userAgreement = " \"" + getString(R.string.com_user_agreement) + "\" ";
                String with = getString(R.string.com_with);
                String privacyPolicy = " \"" + getString(R.string.com_privacy_policy) + "\" ";

                String message = tmp + userAgreement + with + privacyPolicy;

                presenter.showMessage(activity, message);
                return;
            }
            // Each nested check stops at the first empty field, and that field's getter has
            // already shown its hint. With a name given and no device id, only the device-id hint
            // appears and the password is never read.
            AccountVerifyPresenter dialog = presenter;
            String userName = dialog.listener.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                String imei = dialog.listener.getPassword();
                if (!TextUtils.isEmpty(imei)) {
                    String password = dialog.listener.getEmail();
                    if (!TextUtils.isEmpty(password)) {
                        // On a mismatch the text goes to the presenter's messageHandler as a
                        // Message object, and no request is sent.
                        if (!password.equals(dialog.listener.getPhone())) {
                            Context context = dialog.context;
                            String text = context.getString(R.string.com_in_twice_pwd_no_same);
                            dialog.context = context;
                            Message msg = new Message();
                            msg.obj = text;
                            dialog.messageHandler.sendMessage(msg);
                        } else {
                            // Reached only when the name, device id and password are all non-empty
                            // and both password fields are equal.
                            String baseUrl = AppConfig.serverUrl;
                            Context context = dialog.context;
                            ResetPasswordRetryCallback callback = new ResetPasswordRetryCallback(dialog);
                            String url = baseUrl + "/GetDateServices.asmx/RegisterNew";
                            // Sends UserName, Macid, an empty PlaterNumber and Password. The reply
                            // goes to a ResetPasswordRetryCallback wrapped in a
                            // ForwardingStringCallback.
                            HashMap map = StringUtils.mapOf("UserName", userName, "Macid", imei);
                            StringUtils.putParams(map, "PlaterNumber", "", "Password", password)
                                    .sendRequest(context, url, true, RequestMethod.POST, Priorities.NORMAL, map, false, false,
                                    new ForwardingStringCallback(callback, context));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        this.savedInstanceState = outState;
        // The layout added here supplies the views that onFinish looks up by id.
        addBottomView(R.layout.act_register);
        serverReceiver = new SelServerNotificationBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calrolix.action.selServerNotificationBroadcast");
        // The receiver listens only for the selServerNotificationBroadcast action.
        registerReceiver(serverReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onSaveState.
        unregisterReceiver(serverReceiver);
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
                serverEdit.setText(server.getName());
            }
        }
    }

    /**
     * 当“显示密码”的选框被选中时，密码框中的密码为可见状态
     */
    public static void togglePwdVisibility(RegisterAct act, TransformationMethod trans) {
        // Applies the same transformation to both password fields so they always show or hide
        // together, then redraws each.
        act.pwdEdit.setTransformationMethod(trans);
        act.pwdEdit.postInvalidate();
        if (act.pwdEdit.getText() instanceof Spannable) {
            CharSequence text = act.pwdEdit.getText();
            // Puts the cursor after the last character, e.g. at 6 for a 6-character entry, so it
            // is not left elsewhere after the transformation changes.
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
     * These static accessors give code that only holds the activity reference access to the
     * checkboxes and the server field.
     */
    public static CheckBox getShowPwdCheckBox(RegisterAct act) {
        return act.showPwdCheckBox;
    }

    public static CheckBox getAgreementCheckBox(RegisterAct act) {
        return act.agreementCheckBox;
    }

    public static EditText getServerEdit(RegisterAct act) {
        return act.serverEdit;
    }
}
