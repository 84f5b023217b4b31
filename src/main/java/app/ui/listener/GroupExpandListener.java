/*
 * Expands each group of the fragment's device list view whenever the adapter reports a group
 * count, from index 0 to groupCount minus 1; a count of 0 expands nothing.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import app.ui.adapter2.DeviceExpandableAdapter;

public class GroupExpandListener implements DeviceExpandableAdapter.OnGroupCountChangedListener {
    public final DevicesListFrag frag;
    public GroupExpandListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onGroupCountChanged(int groupCount) {
        // 遍历并展开所有组
        for (int i = 0; i < groupCount; i++) {
            frag.deviceListView.expandGroup(i);
        }
    }
}
