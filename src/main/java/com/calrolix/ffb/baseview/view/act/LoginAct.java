/*
 * Runs a login screen that collects an account and password, offers a popup of previously stored
 * users and passes itself to LoginPresenter as the UserCallback whose getters and setters read and
 * write the screen's fields. onSaveState sets the layout, registers a receiver for
 * server-selection broadcasts and subscribes to ChangeAnswerEvent, and onDestroy undoes both.
 * onFinish finds the views that onResume2 then wires to listeners. When onUser receives a user, a
 * push service is bound for that account and MainMenuAct is started before this screen finishes.
 */
package com.calrolix.ffb.baseview.view.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.Server;
import com.example.DXSocketLib.Push;

import app.ui.listeners.LoginAccountSelectListener;
import app.ui.listeners.LoginCheckedListener;
import app.ui.listeners.LoginEventSubscriber;
import app.ui.listeners.LoginPopupDismissListener;
import app.ui.listeners.LoginPopupHandler;
import app.ui.listeners.LoginRadioListener;
import app.ui.adapter.UserListAdapter;
import app.util.AppConfig;
import app.presenter.LoginPresenter;
import app.callbacks.UserCallback;
import app.ui.state.SessionManager;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.http.request.HttpClientManager;
import app.push.service.PushManager;
import util.StringUtils;

import lib.device.info.app.util.AddressLookup;

import rx.Subscription;

import java.util.List;

/*
 *
 * 登录界面
 */
public class LoginAct extends BaseAct implements UserCallback, View.OnClickListener {
    public Button loginButton;
    public RadioGroup loginTypeGroup;
    public CheckBox showLoginCheckBox;
    public CheckBox saveLoginCheckBox;
    public EditText userNameField;
    public RadioButton userLoginButton;
    public TextView forgotPwdTextView;
    public TextView registerTextView;
    public TextView touristTextView;
    public TextView versionTextView;
    public TextView serverTextView;
    public View serverLayout;
    public View userNameLayout;
    public EditText passwordField;
    public LoginPresenter loginPresenter;
    /**
     * Registered in onSaveState and unregistered in onDestroy.
     */
    public SelServerNotificationBroadcast serverBroadcastReceiver;
    public Subscription subscription;
    public UserListAdapter userListAdapter;
    /**
     * Attached to saveLoginCheckBox in onResume2.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new LoginCheckedListener(this);

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        // The ids that onFinish looks up belong to this layout.
        setContentView(R.layout.act_new_login);
        serverBroadcastReceiver = new SelServerNotificationBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calrolix.action.selServerNotificationBroadcast");
        // The three-argument registration exists from API 33. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of this receiver; older versions use the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(serverBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serverBroadcastReceiver, filter);
        }
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class)
                .subscribe(new LoginEventSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Pairs with the registration in onSaveState; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(serverBroadcastReceiver);
    }

    @Override
    public void onResume2() {
        serverLayout.setOnClickListener(this);
        showLoginCheckBox.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgotPwdTextView.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        touristTextView.setOnClickListener(this);
        saveLoginCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        // The presenter is rebuilt on each resume and receives this activity as both arguments.
        loginPresenter = new LoginPresenter(this, this);
        loginTypeGroup.setOnCheckedChangeListener(new LoginRadioListener(this));
        // Checked only after the group listener is attached, so LoginRadioListener sees the
        // change; setChecked(true) on a button that is already checked fires no callback.
        userLoginButton.setChecked(true);
    }

    @Override
    public void onFinish() {
        serverLayout = findView(R.id.rl_server);
        serverTextView = (TextView) findView(R.id.tv_sever);
        loginTypeGroup = (RadioGroup) findView(R.id.rg_login_type);
        userLoginButton = (RadioButton) findView(R.id.rb_user_login);
        userNameField = (EditText) findView(R.id.et_user_name);
        passwordField = (EditText) findView(R.id.et_pwd);
        loginButton = (Button) findView(R.id.btn_login);
        saveLoginCheckBox = (CheckBox) findView(R.id.cb_save_login_info);
        showLoginCheckBox = (CheckBox) findView(R.id.cb_show_login_info);
        forgotPwdTextView = (TextView) findView(R.id.tv_forgot_pwd);
        registerTextView = (TextView) findView(R.id.tv_user_register);
        touristTextView = (TextView) findView(R.id.tv_tourist);
        versionTextView = (TextView) findView(R.id.tv_version);
        findView(R.id.layout_progress);
        userNameLayout = findView(R.id.ll_user_name);

        // Shows "V" followed by the version name that AddressLookup reports.
        versionTextView.setText(StringUtils.newBuilder("V").append(AddressLookup.getVersionName(this)).toString());
        // The server row is shown only in AppConfig.offlineMode, and the forgot-password link only
        // when AppConfig.voiceEnabled is set.
        if (AppConfig.offlineMode) {
            serverLayout.setVisibility(View.VISIBLE);
        } else {
            serverLayout.setVisibility(View.GONE);
        }
        if (AppConfig.voiceEnabled) {
            forgotPwdTextView.setVisibility(View.VISIBLE);
        } else {
            forgotPwdTextView.setVisibility(View.GONE);
        }
        // setPassword writes into serverTextView, so the server row starts with AppConfig.appId;
        // the save-login box starts checked.
        setPassword(AppConfig.appId);
        saveLoginCheckBox.setChecked(true);

    }

    @Override
    public void onClick(View v) {
        if (v == serverLayout) {
            Intent intent = new Intent();
            intent.putExtra("flag", "login");
            startActivity2(getActivity(), SelServerAct.class, intent);
        } else if (v == showLoginCheckBox) {
            // Stored users come back newest login first. With none, the checkbox is unchecked
            // again and no popup opens.
            List<User> users = HttpClientManager.getUserDao((Context) getActivity())
                    .queryByFields(new User(), null, null, null, "loginTime desc", null);
            if (users.size() <= 0) {
                showLoginCheckBox.setChecked(false);
                return;
            }
            View view = userNameLayout;
            int[] location = new int[2];
            showLoginCheckBox.getLocationOnScreen(location);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View v1 = layoutInflater.inflate(R.layout.pop_show_users, null);
            // The width is the checkbox's screen x plus 5 pixels, so an x of 600 gives 605; -2 is
            // WRAP_CONTENT for the height. The popup drops 10 pixels below userNameLayout.
            final PopupWindow popupWindow = new PopupWindow(v1, location[0] + 5, -2);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            ListView listView = (ListView) v1.findViewById(R.id.listView_pop);
            listView.setOnItemClickListener(new LoginAccountSelectListener(this, popupWindow));
            userListAdapter = new UserListAdapter(users, this);
            listView.setAdapter(userListAdapter);
            popupWindow.showAsDropDown(view, 0, 10);
            popupWindow.setOnDismissListener(new LoginPopupDismissListener(this));
            // The row listener and the adapter callback both receive the popup window itself.
            userListAdapter.callback = new LoginPopupHandler(this, popupWindow);
        } else if (v == loginButton) {
            // login(false) handles account login, and the tourist link below calls login(true).
            loginPresenter.login(false);
        } else if (v == forgotPwdTextView) {
            startActivity2(getActivity(), ResetPwdAct.class, null);
        } else if (v == registerTextView) {
            // Creates the shared SessionManager on first use and resets it. Offline mode then
            // opens DetectionDeviceStatusAct instead of RegisterAct.
            if (SessionManager.instance == null) {
                SessionManager.instance = new SessionManager();
            }
            SessionManager.instance.reset();
            if (AppConfig.offlineMode) {
                startActivity2(getActivity(), DetectionDeviceStatusAct.class, null);
            } else {
                startActivity2(getActivity(), RegisterAct.class, null);
            }
        } else if (v == touristTextView) {
            loginPresenter.login(true);
        }
    }

    @Override
    public void setToken(String message) {
        showToast(message);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public String getUserName() {
        return userNameField.getText().toString().trim();
    }

    /**
     * Fields are mapped by the code, not by the method names: setUserName fills passwordField,
     * setPhone fills userNameField, setPassword fills serverTextView and getToken reads
     * passwordField.
     */
    @Override
    public void setUserName(String userName) {
        passwordField.setText(userName);
    }

    /**
     * isLoggedIn and isAutoLogin both report the save-login checkbox.
     */
    @Override
    public boolean isLoggedIn() {
        return saveLoginCheckBox.isChecked();
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
        saveLoginCheckBox.setChecked(autoLogin);
    }

    @Override
    public void setPhone(String phone) {
        userNameField.setText(phone);
    }

    @Override
    public void setPassword(String password) {
        serverTextView.setText(password);
    }

    @Override
    public String getToken() {
        return passwordField.getText().toString().trim();
    }

    @Override
    public boolean isAutoLogin() {
        return saveLoginCheckBox.isChecked();
    }

    @Override
    public void onUser(User user) {
        // A push service is bound only for a user with a non-empty id. Any exception there is
        // swallowed, so navigation to the main menu still happens.
        if (!TextUtils.isEmpty(user.getUserId())) {
            try {
                Push push = new Push(user.getServerPrefix(), user.getUserName(), user.getPsw());
                PushManager.bindPushService(getApplicationContext(),
                        PushManager.getInstance().createPushId(getApplicationContext(), push));
            } catch (Exception e) {
            }
        }
        Intent intent = new Intent();
        // The "USER" login type adds chooseFlag 1; other types start MainMenuAct with an empty
        // intent. finish() then removes the login screen from the back stack.
        if (user.getLoginType().equals("USER")) {
            intent.putExtra("chooseFlag",1);
            startActivity2(LoginAct.this, MainMenuAct.class, intent);
        } else {
            startActivity2(LoginAct.this, MainMenuAct.class, intent);
        }
        finish();

    }

    @Override
    public void setRememberMe(boolean rememberMe) {
    }

    public final void showToast(String string) {
    }


    /**
     * The static helpers below reach fields of the given activity; getActivity and getHostActivity
     * both return the same activity field.
     */
    public static void showMessage(LoginAct act, String message) {
        act.showToast(message);
    }


    public static Activity getActivity(LoginAct act) {
        return act.activity;
    }


    public static Activity getHostActivity(LoginAct act) {
        return act.activity;
    }


    public static CheckBox getSaveLoginCheckBox(LoginAct act) {
        return act.saveLoginCheckBox;
    }

    public static CheckBox getShowLoginCheckBox(LoginAct loginAct) {
        return loginAct.showLoginCheckBox;
    }


    public static UserListAdapter getUserListAdapter(LoginAct act) {
        return act.userListAdapter;
    }


    public static EditText getUserNameField(LoginAct loginAct) {
        return loginAct.userNameField;
    }


    public static EditText getPasswordField(LoginAct loginAct) {
        return loginAct.passwordField;
    }

    /**
     * A non-static inner class, so onReceive can call LoginAct.this.setPassword. A missing
     * "server" extra is ignored; otherwise the server's name is shown in the server row.
     */
    public class SelServerNotificationBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Server server = (Server) intent.getSerializableExtra("server");
            if (server != null) {
                LoginAct.this.setPassword(server.getName());
            }
        }
    }
}
