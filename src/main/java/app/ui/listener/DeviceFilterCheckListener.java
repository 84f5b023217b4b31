/*
 * Reloads the device adapter whenever the checked button changes in either the fragment's state
 * filter group or its name sorting group, passing the fragment's current filter and sort order in
 * both cases.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;

public class DeviceFilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DevicesListFrag frag;
    public DeviceFilterCheckListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == frag.stateGroup) {
            frag.deviceAdapter.loadDevices(frag.getDeviceFilter(), frag.getSortOrder());
        } else if (group == frag.nameSortingGroup) {
            frag.deviceAdapter.loadDevices(frag.getDeviceFilter(), frag.getSortOrder());
        }
    }
}
