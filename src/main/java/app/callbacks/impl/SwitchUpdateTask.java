/*
 * Copies one alarm switch setting onto the alarm switch screen: the two alarm checkboxes, the
 * phone number text, and the adapter's balance and accepted-warning values. Because it touches
 * views, it must run on the UI thread.
 */
package app.callbacks.impl;

import android.text.TextUtils;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.PushSmsTelAlarmSwitchAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllPushSmsTelAlarmSwitch;

import java.util.HashMap;
import java.util.List;

public class SwitchUpdateTask implements Runnable {
    private final PushSmsTelAlarmSwitchAct activity;
    private final AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch setting;

    public SwitchUpdateTask(PushSmsTelAlarmSwitchAct activity, AllPushSmsTelAlarmSwitch.PushSmsTelAlarmSwitch setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void run() {
        PushSmsTelAlarmSwitchAct.getReceiveAlarmCheck(activity).setChecked(setting.isOpen());

        PushSmsTelAlarmSwitchAct.getReceiveLowerAlarmCheck(activity).setChecked(setting.isLowerOpen());

        // Each accepted warning becomes a key mapped to "1", and duplicates collapse; for example,
        // [a, b, a] gives {a=1, b=1}.
        List<String> warningList = setting.getAcceptWarns();
        HashMap<String, String> warningMap = new HashMap<>();
        for (String warning : warningList) {
            warningMap.put(warning, "1");
        }

        String phoneNum = setting.getTelephoneNumber();
        // A null or empty number shows the cent_no_set string instead.
        if (TextUtils.isEmpty(phoneNum)) {
            PushSmsTelAlarmSwitchAct.getPhoneNumText(activity).setText(R.string.cent_no_set);
        } else {
            PushSmsTelAlarmSwitchAct.getPhoneNumText(activity).setText(phoneNum);
        }

        // The map is built fresh on every run, so warnings that are no longer accepted are absent
        // from it.
        PushSmsTelAlarmSwitchAct.getAdapter(activity).updateValues(setting.getBalance(), warningMap);
    }
}
