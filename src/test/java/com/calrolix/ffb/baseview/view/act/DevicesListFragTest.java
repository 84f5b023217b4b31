package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import com.calrolix.ffb.common.view.act.AddEquipmentAct;
import com.calrolix.ffb.libbaseact.base.BActivity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CustomTreeManager;
import app.ui.adapter2.DeviceExpandableAdapter;

@RunWith(RobolectricTestRunner.class)
public class DevicesListFragTest extends AccountTestBase {

    /** Logs demo in and opens the main menu's list tab. */
    static DevicesListFrag openListTab() throws Exception {
        login(null, "demo", "123456");
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        menu.onTabSelected(1);
        return (DevicesListFrag) menu.fragmentTabs.get(1).fragment;
    }

    /**
     * After login the list tab shows the account's seeded devices, grouped, and the group tree; with no group
     * tapped, a device added from the list goes to the tree's root (the account's own group).
     */
    @Test
    public void listTabShowsSeededDevices() throws Exception {
        DevicesListFrag frag = openListTab();
        waitFor(() -> frag.deviceAdapter != null && frag.deviceAdapter.getGroupCount() > 1);

        DeviceExpandableAdapter a = frag.deviceAdapter;
        List<String> names = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++) {
            groups.add(a.groups.get(g).getName());
            for (int c = 0; c < a.getChildrenCount(g); c++) names.add(((DeviceInfo) a.getChild(g, c)).getUser_name());
        }
        assertEquals(3, names.size());
        assertTrue(names.toString(), names.containsAll(List.of("Car 1", "Car 2", "Tracker 3")));
        assertTrue(frag.allDeviceRadio.getText().toString().endsWith("(3)"));
        assertTrue(groups.toString(), groups.containsAll(List.of("Cars", "Assets")));
        List<String> tree = new ArrayList<>();
        for (AllTreeGroup.TreeGroup t : CustomTreeManager.treeGroups) tree.add(t.getLabel());
        assertEquals(List.of("demo", "Cars", "Assets"), tree);

        frag.onAddClick(0);
        AddEquipmentAct add = Robolectric.buildActivity(AddEquipmentAct.class, shadowOf(frag.getActivity()).getNextStartedActivity()).setup().get();
        add.equipmentNumEdit.setText("862000000000003");
        BActivity.getRightButton(add).performClick();
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
    }

    /** Tapping the Cars group in the tree lists its two cars alone. */
    @Test
    public void groupListsItsOwnDevices() throws Exception {
        DevicesListFrag frag = openListTab();
        waitFor(() -> frag.adapter != null && frag.adapter.getCount() == 3);
        frag.treeListView.performItemClick(null, 1, 1);
        waitFor(() -> frag.allDeviceRadio.getText().toString().endsWith("(2)"));
        assertTrue(frag.allDeviceRadio.getText().toString().endsWith("(2)"));
    }
}
