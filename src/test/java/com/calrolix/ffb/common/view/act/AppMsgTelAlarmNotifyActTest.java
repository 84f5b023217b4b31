package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppMsgTelAlarmNotifyActTest extends LoggedInBase {

    /**
     * The notify page shows Car 1's speed limit; its SMS settings (GetUserNotifyAlarmInfo) show the
     * seeded number and types; a type switched off (SetUserNotifyAlarmInfo), the low-battery box
     * switched on (SetUserInfo) and a new number (ModifyNotifyNumber, with the code its hint asks for) are read back
     * when the settings reload.
     */
    @Test
    public void smsNotifySettingsAreSavedAndReadBack() throws Exception {
        ChooseDevice.named("Car 1");
        final AppMsgTelAlarmNotifyAct notify = Robolectric.buildActivity(AppMsgTelAlarmNotifyAct.class).setup().get();
        waitFor(() -> notify.overSpeedCheck.isChecked());
        assertTrue(notify.speedLimitText.getText().toString().contains("120"));
        notify.smsNotifyView.performClick();
        Intent sms = shadowOf(notify).getNextStartedActivity();

        final PushSmsTelAlarmSwitchAct act = Robolectric.buildActivity(PushSmsTelAlarmSwitchAct.class, sms).setup().get();
        waitFor(() -> "13900000000".equals(act.phoneNumText.getText().toString()));
        assertEquals("13900000000", act.phoneNumText.getText().toString());
        assertTrue(act.receiveAlarmCheck.isChecked());
        CheckBox sos = act.adapter.getView(0, null, act.switchListView).findViewById(R.id.tb_alarm_switch);
        assertTrue(sos.isChecked());
        sos.performClick();
        act.receiveLowerAlarmCheck.performClick();

        act.phoneNumLayout.performClick();
        Intent tel = shadowOf(act).getNextStartedActivity();
        AlarmNotifyTelSettingAct setting = Robolectric.buildActivity(AlarmNotifyTelSettingAct.class, tel).setup().get();
        setting.userNameEdit.setText("13911112222");
        setting.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(setting.getString(R.string.com_please_input_verification_code), ShadowToast.getTextOfLatestToast());
        setting.verifyCodeEdit.setText("123456");
        setting.submitButton.performClick();
        waitFor(() -> "13911112222".equals(act.phoneNumText.getText().toString()));
        assertEquals(setting.getString(R.string.str_charge_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13911112222", act.phoneNumText.getText().toString());

        final PushSmsTelAlarmSwitchAct again = Robolectric.buildActivity(PushSmsTelAlarmSwitchAct.class, sms).setup().get();
        waitFor(() -> "13911112222".equals(again.phoneNumText.getText().toString()));
        assertFalse(((CheckBox) again.adapter.getView(0, null, again.switchListView).findViewById(R.id.tb_alarm_switch)).isChecked());
        assertTrue(again.receiveLowerAlarmCheck.isChecked());
        assertTrue(((CheckBox) again.adapter.getView(1, null, again.switchListView).findViewById(R.id.tb_alarm_switch)).isChecked());
    }
}
