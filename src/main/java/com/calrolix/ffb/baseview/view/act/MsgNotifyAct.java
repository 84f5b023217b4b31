/*
 * Settings screen for alarm sound, notification access and location settings. Each resume creates
 * a presenter and asks the server for the alarm-sound state; the answer comes back through
 * ToggleCallback into onFlag, which sets the switch. Tapping the switch sends the new state, and
 * the two rows open the notification-access prompt or the system location settings.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.callbacks.FlagCallback;
import app.http.request.HttpClientManager;
import app.net.callback.JsonStateCallback;
import app.presenter.SettingPresenter2;
import app.presenter.SettingResultCallback;
import app.presenter.ToggleCallback;
import app.push.cache.NotificationAccessPrompt;
import util.StringUtils;
import lib.system.AddressLookup;

import java.util.HashMap;
import java.util.Map;

public class MsgNotifyAct extends BaseAct implements FlagCallback, View.OnClickListener {
	public CheckBox alarmSwitch;
	public SettingPresenter2 presenter;
	public View notifyRow;
	public View greenModeRow;

	@Override public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		this.addBottomView(R.layout.act_msg_notify);
	}

	@Override public void onFinish() {
		this.setTitle2(getString(R.string.com_msg_notify));
		alarmSwitch = (CheckBox) this.findView(R.id.cb_msg_notify_switch);
		notifyRow = this.findView(R.id.rl_tongzhishezhi_authority);
		greenModeRow = this.findView(R.id.rl_green_mode);
	}

	@Override public void onPageSelected(int position) {

	}

	@Override public void onResume2() {
		presenter = new SettingPresenter2(getActivity(), this);
		Context context = presenter.context33;
		ToggleCallback stateCallback = new ToggleCallback(presenter);
		String serverUrl = "";
		String url = String.format("%s/GetDateServices.asmx/GetDate", serverUrl);
		// The state query runs on every resume, so the switch is refreshed each time the screen
		// returns to the front.
		HashMap params = StringUtils.toMap((Object) "method", (Object) "AlarmSoundGetState");
		HttpClientManager.getInstance().requestAsync(context, url, true, RequestMethod.GET, Priorities.NORMAL, params, true, false,
				new JsonStateCallback(stateCallback, context));
		// Click listeners are attached only after the state request is sent.
		alarmSwitch.setOnClickListener(this);
		notifyRow.setOnClickListener(this);
		greenModeRow.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		if (v == alarmSwitch) {
			boolean alarmEnabled = alarmSwitch.isChecked();
			Context context = presenter.context33;
			// A checked switch sends "0" and an unchecked one sends "1"; the value is the inverse
			// of the checkbox.
			String state = alarmEnabled ? "0" : "1";
			SettingResultCallback toggleCallback = new SettingResultCallback(presenter);
			Map params = StringUtils.toMap((Object) "method", (Object) "AlarmSoundSwitchSetting");
			params.put("state", "" + state);
			HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL,
					params, true, false, new JsonStateCallback(toggleCallback, context));
		} else if (v == notifyRow) {
			// Passing true shows the prompt on request, unlike the automatic call from the main
			// menu's onResume.
			NotificationAccessPrompt.showNotificationPrompt(getActivity(), true);
		} else if (v == greenModeRow) {
			try {
				Context context = this.getActivity();
				try {
					// The location-settings intent is tried first, with general settings as the
					// fallback. If the fallback also throws, the outer catch swallows it and the
					// tap does nothing.
					context.startActivity(AddressLookup.getLocationSettingsIntent());
				} catch (Exception e) {
					// Fall back to the general settings screen
					context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
				}
			} catch (Exception e1) {

			}
		}
	}

	@Override public void onFlag(boolean flag) {
		alarmSwitch.setChecked(flag);
	}

}
