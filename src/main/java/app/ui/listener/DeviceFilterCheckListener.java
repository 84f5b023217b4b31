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
        if (group == DevicesListFrag.getFilterGroup(frag)) {
            DevicesListFrag.getAdapter(frag).loadDevices(frag.getFilterValue(), frag.getSortValue());
        } else if (group == DevicesListFrag.getSortGroup(frag)) {
            DevicesListFrag.getAdapter(frag).loadDevices(frag.getFilterValue(), frag.getSortValue());
        }
    }
}
