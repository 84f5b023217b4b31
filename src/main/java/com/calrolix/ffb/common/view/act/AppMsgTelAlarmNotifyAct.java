/*
 * Alarm notification settings page that opens the app push, SMS and phone notice screens and sets
 * the over-speed limit. The SMS and phone rows both open PushSmsTelAlarmSwitchAct and tell it
 * apart with the "alarmNotifyType" extra. Ticking the over-speed box opens a dialog for the limit
 * in km/h, and unticking sends a limit of "0". GpsDefencePresenter reports back through onBalance
 * and onDefence, which reset the tip texts and show the current limit.
 */
package com.calrolix.ffb.common.view.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserDefence;

import app.presenter.GpsDefencePresenter;
import app.callbacks.impl.CancelDialogListener;
import app.callbacks.impl.SpeedLimitConfirmListener;
import app.callbacks.BalanceOrDefenceCallback;
import app.dialog.ConfirmDialog;

/**
 * @ Class: AppMsgTelAlarmNotifyAct
 * @ description:应用，短信，电话 报警通知方式页面
 */

public class AppMsgTelAlarmNotifyAct extends BaseAct implements BalanceOrDefenceCallback, View.OnClickListener {
    // 应用消息推送
    public View appPushSwitchView;
    // 短信提示
    public TextView smsTipText;
    // 电话提示
    public TextView phoneTipText;
    // 设置短信通知
    public View smsNotifyView;
    // 设置电话通知
    public View phoneNotifyView;
    // 超速临界值
    public TextView speedLimitText;
    public CheckBox overSpeedCheck;

    public GpsDefencePresenter presenter;
    public ConfirmDialog speedDialog;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_app_msg_tel_alarm_notify);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.str_push_tip_settings));
        appPushSwitchView = findView(R.id.rl_app_push_switch);
        smsTipText = (TextView) findView(R.id.tv_sms_tip);
        phoneTipText = (TextView) findView(R.id.tv_phone_tip);
        smsNotifyView = findView(R.id.rl_sms_notify);
        phoneNotifyView = findView(R.id.rl_phone_notify);
        speedLimitText = (TextView) findView(R.id.tv_speed_alarm_value);
        overSpeedCheck = (CheckBox) findView(R.id.cb_over_speed_setting);

        // String.format with no arguments only applies format processing to the resource text.
        smsTipText.setText(String.format(getString(R.string.str_sms_alarm_notify_setting_not_tip)));
        phoneTipText.setText(String.format(getString(R.string
                .str_phone_alarm_notify_setting_not_tip)));
    }

    @Override
    public void initData() {
        presenter = new GpsDefencePresenter(getActivity(), this);

        setListener();
    }

    private void setListener() {
        appPushSwitchView.setOnClickListener(this);
        smsNotifyView.setOnClickListener(this);
        phoneNotifyView.setOnClickListener(this);
        overSpeedCheck.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onClick(View v) {
        if (v == appPushSwitchView) {
            startActivity2(getActivity(), AppPushAlarmSwitchAct.class, null);
        } else if (v == smsNotifyView) {
            Intent intent = new Intent();
            intent.putExtra("alarmNotifyType", "message");
            startActivity2(getActivity(), PushSmsTelAlarmSwitchAct.class, intent);
        } else if (v == phoneNotifyView) {
            Intent intent = new Intent();
            intent.putExtra("alarmNotifyType", "telephone");
            startActivity2(getActivity(), PushSmsTelAlarmSwitchAct.class, intent);
        } else if (v == overSpeedCheck) {
            // At this point the box already shows its new state; a fresh tick is undone until the
            // dialog's confirm listener applies a value.
            if (overSpeedCheck.isChecked()) {
                // 先恢复勾选状态，确认设置后再更新
                overSpeedCheck.setChecked(!overSpeedCheck.isChecked());
                showSpeedLimitDialog(activity);
                return;
            }

            // Unticking turns the limit off by sending "0".
            presenter.setSpeedLimit("0");
        }
    }

    @Override
    public void onBalance(AllBalance.Balance balance) {
        // The balance value is not used; both tips are reset to their fixed texts.
        smsTipText.setText(String.format(getString(R.string.str_sms_alarm_notify_setting_not_tip)
                ));
        phoneTipText.setText(String.format(getString(R.string
                .str_phone_alarm_notify_setting_not_tip)));
    }

    /**
     * 显示超速的数值设置对话框
     *
     * @param context
     */
    public void showSpeedLimitDialog(Context context) {
        speedDialog = new ConfirmDialog(this.getActivity());
        speedDialog.title = "设置超速临界值";
        View view = LayoutInflater.from(context).inflate(R.layout.et_modify_info_layout, null);
        EditText editText = (EditText) view.findViewById(R.id.et_name);
        SpannableString s = new SpannableString("单位：km/h");
        // The hint is drawn at 14 dp, because the second argument marks the size as dip.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(s);
        // Restricts input to the digits 0-9, so the limit is a whole number.
        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance("0123456789");
        editText.setKeyListener(digitsKeyListener);
        speedDialog.customView = view;
        speedDialog.yesText = "确定";
        // The confirm listener gets the EditText so it can read the entered limit.
        speedDialog.yesListener = new SpeedLimitConfirmListener(this, editText);
        speedDialog.noText = "取消";
        speedDialog.noListener = new CancelDialogListener(this);
        speedDialog.show();
    }

    @Override
    public void onDefence(AllGpsUserDefence.GpsUserDefence gpsUserDefence) {
        // Limits of 5 or less count as off; for example 80 ticks the box and shows "超速临界值:80km/h".
        if (gpsUserDefence.getSpeedLimit() > 5) {
            overSpeedCheck.setChecked(true);
            speedLimitText.setText(String.format("超速临界值:%skm/h", gpsUserDefence.getSpeedLimit() + ""));
        } else {
            overSpeedCheck.setChecked(false);
            speedLimitText.setText("");
        }
    }
}
