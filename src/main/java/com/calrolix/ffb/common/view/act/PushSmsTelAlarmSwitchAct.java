/*
 * Settings screen for alarm notifications by SMS or phone call, chosen by the "alarmNotifyType"
 * intent extra ("message" or "telephone"). onSaveState reads that extra and subscribes to
 * ChangeAnswerEvent. onFinish binds views and sets the title for the type. onResume2 builds the
 * presenter and list adapter and requests the current settings. Toggles are sent through
 * SettingPresenter, and switch data arriving through onPushSwitch is applied by SwitchUpdateTask
 * on the UI thread.
 */
package com.calrolix.ffb.common.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllPushSmsTelAlarmSwitch;

import app.presenter.SettingPresenter;
import app.callbacks.PushSwitchCallback;
import app.callbacks.impl.SwitchEventListener;
import app.callbacks.impl.SwitchUpdateTask;
import app.ui.adapter2.PushTipAdapter2;
import app.login.LoginHelper;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.util.AppConfig;

import rx.Subscription;

/**
 * 短信、电话提醒设置
 */
public class PushSmsTelAlarmSwitchAct extends BaseAct implements PushSwitchCallback, View.OnClickListener {
    /**
     * Event bus subscription opened in onSaveState and released in onDestroy.
     */
    public Subscription subscription;

    public PushTipAdapter2 adapter;
    public View phoneNumLayout;
    public TextView phoneNumText;
    public CheckBox receiveAlarmCheck, receiveLowerAlarmCheck;
    public ListView switchListView;
    public TextView chargeTipText;
    public View subNotifyLayout;

    /**
     * Stays empty until onSaveState copies the intent extra into it; onFinish and onResume2 read
     * it, so onSaveState must run first.
     */
    public String alarmNotifyType = "";

    public SettingPresenter settingPresenter;

    public static String getAlarmNotifyType(PushSmsTelAlarmSwitchAct act) {
        return act.alarmNotifyType;
    }

    public static SettingPresenter getSettingPresenter(PushSmsTelAlarmSwitchAct act) {
        return act.settingPresenter;
    }

    public static CheckBox getReceiveAlarmCheck(PushSmsTelAlarmSwitchAct act) {
        return act.receiveAlarmCheck;
    }

    public static CheckBox getReceiveLowerAlarmCheck(PushSmsTelAlarmSwitchAct act) {
        return act.receiveLowerAlarmCheck;
    }

    public static TextView getPhoneNumText(PushSmsTelAlarmSwitchAct act) {
        return act.phoneNumText;
    }

    public static PushTipAdapter2 getAdapter(PushSmsTelAlarmSwitchAct act) {
        return act.adapter;
    }

    @Override
    public void onFinish() {
        this.setTitle2(this.getString(R.string.com_sms_alarm));
        phoneNumLayout = findView(R.id.rl_phone_num);
        phoneNumText = (TextView) findView(R.id.tv_phone_num);
        receiveAlarmCheck = (CheckBox) findView(R.id.tb_receive_alarm_notify);
        receiveLowerAlarmCheck = (CheckBox) findView(R.id.tb_receive_lower_alarm_notify);
        switchListView = (ListView) findView(R.id.lv_sms_tel_notify_switch);
        chargeTipText = (TextView) findView(R.id.tv_charge_notify_alarm_tip);
        subNotifyLayout = findView(R.id.rl_sms_sub_notify);

        // Each of the two known types picks its own title and charge tip; any other value keeps
        // the title set above and leaves the tip text as it is.
        if (alarmNotifyType.equals("message")) {
            setTitle2(getString(R.string.str_info_setting_receive_notification_isverifyphone));
            chargeTipText.setText(String.format(getString(R.string.str_sms_alarm_notify_setting),
                    AppConfig.stateText + getString(R.string.str_money_unit)));
        } else if (alarmNotifyType.equals("telephone")) {
            setTitle2(getString(R.string.str_info_setting_receive_notification_isOpenPhone));
            chargeTipText.setText(String.format(getString(R.string.str_phone_alarm_notify_setting),
                    AppConfig.placeholderText + getString(R.string.str_money_unit)));
        }
        chargeTipText.setVisibility(View.GONE);

        // Sub-notification settings are shown for every login type except "USER".
        if (LoginHelper.getCurrentUser(getActivity()).getLoginType().equals("USER")) {
            subNotifyLayout.setVisibility(View.GONE);
        } else {
            subNotifyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_sms_tel_alarm_notify);

        Intent intent = getIntent();
        alarmNotifyType = intent.getStringExtra("alarmNotifyType");

        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new SwitchEventListener(PushSmsTelAlarmSwitchAct.this));
    }

    @Override
    public void onResume2() {
        // The presenter and adapter are rebuilt on each resume, and the current settings are
        // fetched again for the same type.
        settingPresenter = new SettingPresenter(getActivity(), this);
        adapter = new PushTipAdapter2(getActivity(), settingPresenter, alarmNotifyType);
        switchListView.setAdapter(adapter);
        settingPresenter.getNotifyAlarmInfo(alarmNotifyType);

        phoneNumLayout.setOnClickListener(this);
        receiveAlarmCheck.setOnClickListener(this);
        receiveLowerAlarmCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == phoneNumLayout) {
            Intent intent = getIntent();
            // The activity's own intent is passed on to the phone number screen.
            startActivity2(getActivity(), AlarmNotifyTelSettingAct.class, intent);
        } else if (v == receiveAlarmCheck) {
            // Checkbox states are sent as the strings "true" or "false" under the field names
            // "isOpen" and "isLowerOpen".
            settingPresenter.setUserInfo(alarmNotifyType, "isOpen", receiveAlarmCheck.isChecked() + "");
        } else if (v == receiveLowerAlarmCheck) {
            settingPresenter.setUserInfo(alarmNotifyType, "isLowerOpen", receiveLowerAlarmCheck.isChecked() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onSwitchSaved() {

    }

    @Override
    public void onPushSwitch(AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch data) {
        // runOnUiThread runs the update at once when called on the UI thread and posts it there
        // otherwise.
        PushSmsTelAlarmSwitchAct.this.runOnUiThread(new SwitchUpdateTask(PushSmsTelAlarmSwitchAct.this, data));
    }

    @Override
    public void onPageSelected(int page) {
    }
}
