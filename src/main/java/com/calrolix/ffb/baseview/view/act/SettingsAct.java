/*
 * Shows the settings menu and handles logging out. onFinish fills the list with a SettingsAdapter
 * and routes item clicks to SettingsItemClickListener. showLogoutDialog asks for confirmation and
 * hands the cached login and its DAO to LogoutConfirmListener, while logout sends the "LoginOut"
 * request with a NoOpNetworkCallback.
 */
package com.calrolix.ffb.baseview.view.act;

import net.api.AddressLookup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;

import app.ui.listeners.SettingsItemClickListener;
import app.ui.listeners.LogoutConfirmListener;
import app.ui.listeners.NoOpDialogListener;
import app.ui.listeners.NoOpNetworkCallback;
import app.ui.adapter.SettingsAdapter;
import app.http.request.HttpClientManager;
import app.db.dao.BaseDao;

import java.util.List;

/**
 * 设置
 */
public class SettingsAct extends BaseAct {
	
	public SettingsAdapter settingsAdapter;
	public ListView settingsList;
	public AlertDialog.Builder logoutDialog;

	public static SettingsAdapter getSettingsAdapter(SettingsAct act) {
		return act.settingsAdapter;
	}
	
	@Override
	public void onPageSelected(int position) {}

	public void logout() {
		AddressLookup.request(getApplicationContext(), "LoginOut", new NoOpNetworkCallback(this));
	};

	public void showLogoutDialog() {
		BaseDao baseDao = HttpClientManager.loadLastLogin(getActivity());
		@SuppressWarnings("unchecked")
		List<User> users = baseDao.queryByFields(new User(), null, null, null, null, null);
		User cache = null;
		if(users.size() > 0) {
			cache = users.get(0);
		}
		
		// The builder is made once and reused, so the cache and baseDao captured for
		// LogoutConfirmListener on the first call are the ones used on every later show.
		if(logoutDialog == null) {
			logoutDialog = new AlertDialog.Builder(getActivity());
			logoutDialog.setTitle(getResources().getString(R.string.xn_tishi));
			logoutDialog.setMessage(getResources().getString(R.string.main_tuichudenglu));
			logoutDialog.setPositiveButton(getResources().getString(R.string.str_ok), new LogoutConfirmListener(this, cache, baseDao));
			logoutDialog.setNegativeButton(getResources().getString(R.string.home_quxiao), new NoOpDialogListener(this));
			logoutDialog.create();
		}
		// Builder.show creates a fresh dialog from the builder each time it is called.
		logoutDialog.show();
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
		setTitle2(getString(R.string.str_setting));
		settingsList = (ListView) findView(R.id.lv_setting_menu);
		settingsAdapter = new SettingsAdapter(getActivity());
		settingsList.setAdapter(settingsAdapter);
		settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
	}

}
