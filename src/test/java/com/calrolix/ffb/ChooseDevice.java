package com.calrolix.ffb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import org.robolectric.Robolectric;

import app.ui.adapter2.DeviceExpandableAdapter;

/** Chooses a seeded device by name in the device list, as the user does before a device's screens. */
public final class ChooseDevice {

    public static void named(String name) throws InterruptedException {
        DevicesListAct act = Robolectric.buildActivity(DevicesListAct.class).setup().get();
        DeviceExpandableAdapter adapter = DevicesListAct.getDeviceAdapter(act);
        ExpandableListView list = DevicesListAct.getExpandableList(act);
        for (int i = 0; i < 100; i++) {
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    if (name.equals(((DeviceInfo) adapter.getChild(g, c)).getUser_name())) {
                        list.expandGroup(g);
                        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                        list.performItemClick(null, flat, 0);
                        return;
                    }
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no device " + name + " listed", false);
    }
}
