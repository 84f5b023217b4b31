/*
 * Sorts DeviceDetail objects by ascending sequence number, comparing explicitly instead of
 * subtracting so large values cannot overflow; for 2 and 5 it returns -1, putting 2 first.
 */
package app.ui.adapter;

import com.calrolix.ffb.common.entity.DeviceDetail;

import java.util.Comparator;

public class DeviceDetailComparator implements Comparator {

    public DeviceDetailComparator(DeviceSettingAdapter adapter) {}

    @Override
    public int compare(Object lhs, Object rhs) {
        DeviceDetail user1 = (DeviceDetail) lhs;
        DeviceDetail user2 = (DeviceDetail) rhs;

        return
                user1.getSequenceNum() > user2.getSequenceNum() ? 1 :
                        (user1.getSequenceNum() == user2.getSequenceNum() ? 0 : -1);
    }
}
