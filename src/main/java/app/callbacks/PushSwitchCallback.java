/*
 * Delivers one AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch setting, and signals through
 * onSwitchSaved once a switch is saved.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllPushSmsTelAlarmSwitch;

public interface PushSwitchCallback {

    void onPushSwitch(AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch pushSwitch);

    void onSwitchSaved();
}
