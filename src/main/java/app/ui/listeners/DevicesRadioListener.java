/*
 * Reloads the device list whenever the sorting or state radio group changes. It passes the
 * activity's current state filter and sort order to the adapter, so each reload uses both
 * selections. Changes from any other group are ignored.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;

/**
 * 功能描述：排序和状态变更事件
 */

public class DevicesRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final DevicesListAct activity;

    public DevicesRadioListener(DevicesListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup == DevicesListAct.getSortingGroup(activity)) {
            DevicesListAct.getDeviceAdapter(activity).loadDevices(activity.getStateFilter(), activity.getSortOrder());
        } else if (radioGroup == DevicesListAct.getStateGroup(activity)) {
            DevicesListAct.getDeviceAdapter(activity).loadDevices(activity.getStateFilter(), activity.getSortOrder());
        }
    }
}
