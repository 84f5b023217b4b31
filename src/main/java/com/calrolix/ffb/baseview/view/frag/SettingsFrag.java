/*
 * Shows the personal-center settings list. onSaveState adds the act_setting layout, and onFinish
 * then sets the title and binds the list to SettingsAdapter and its click listener. The settings
 * are reloaded each time the fragment becomes visible again. showLogoutDialog reads the stored
 * login records and shows a confirmation whose OK listener receives the first record and its dao.
 * logout sends a "LoginOut" request.
 */
package com.calrolix.ffb.baseview.view.frag;

import net.api.AddressLookup;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;

import app.ui.adapter.SettingsAdapter;
import app.ui.listener.SettingsItemClickListener;
import app.ui.listener.LogoutConfirmListener;
import app.ui.listener.EmptyDialogClickListener;
import app.ui.listener.SettingsDismissListener;
import app.ui.listener.EmptyNetworkCallback;
import app.http.request.HttpClientManager;
import app.db.dao.BaseDao;

import java.util.List;

public class SettingsFrag extends BaseFrag {

    private ListView settingsList;
    public SettingsAdapter settingsAdapter;
    public AlertDialog.Builder logoutDialog;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onResume2() {
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_setting);
    }

    @Override
    public void onFinish() {
        setTitle(getString(R.string.com_personal_center));

        settingsList = (ListView) findView(R.id.lv_setting_menu);
        settingsAdapter = new SettingsAdapter(getContext());
        settingsList.setAdapter(settingsAdapter);
        settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    public void showLogoutDialog() {
        final BaseDao dao = HttpClientManager.loadLastLogin((Context) getContext());
        // All stored User records are queried with no filter.
        List list = dao.queryByFields(new User(), null, null, null, null, null);

        // The first record is the one used for logout; null when none is stored.
        final User oldUser = list.size() > 0 ? (User) list.get(0) : null;
        // The builder is made once. Its OK listener is set on every call, so it acts on the login
        // record stored now.
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog.Builder(getContext());
            logoutDialog.setTitle(getResources().getString(R.string.xn_tishi));
            logoutDialog.setMessage(getResources().getString(R.string.main_tuichudenglu));
            logoutDialog.setNegativeButton(getResources().getString(R.string.home_quxiao), new EmptyDialogClickListener(this));
            logoutDialog.create();
            logoutDialog.setOnDismissListener(new SettingsDismissListener(this));
        }
        logoutDialog.setPositiveButton(getResources().getString(R.string.str_ok), new LogoutConfirmListener(this, oldUser, dao));
        logoutDialog.show();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The adapter exists only after onFinish, so visibility changes before that are ignored.
        if (!hidden && settingsAdapter != null) {
            settingsAdapter.loadSettings();
        }
    }

    /**
     * Static and needs only a context. It sends the "LoginOut" request through AddressLookup with
     * the application context and passes the result to EmptyNetworkCallback.
     */
    public static void logout(Context context) {
        AddressLookup.request(context.getApplicationContext(), "LoginOut", new EmptyNetworkCallback());
    }

    @Override
    public void onPageSelected(int position) {

    }
}
