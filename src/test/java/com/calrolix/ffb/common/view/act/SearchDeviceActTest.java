package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.baseview.view.act.DeviceDetailsAct;
import com.calrolix.ffb.common.entity.DeviceDetail;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.dao.BaseDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActTest extends LoggedInTestBase {

    /** Part of a name finds the one seeded device; choosing it selects it, and its details come from the platform. */
    @Test
    public void fuzzySearchFindsTracker3AndItsDetailsShow() throws Exception {
        SearchDeviceAct search = Robolectric.buildActivity(SearchDeviceAct.class).setup().get();
        search.searchEditText.setText("track");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !search.deviceAdapter.devices.isEmpty());
        assertEquals(1, search.deviceAdapter.devices.size());
        assertEquals("Tracker 3", search.deviceAdapter.devices.get(0).getUser_name());

        search.deviceListView.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        DeviceInfo selected = (DeviceInfo) ((BaseDao) StorageManager.getInstance(search).getUserDeviceStore()).findFirst(new DeviceInfo());
        assertEquals("862000000000003", selected.getSim_id());

        DeviceDetailsAct details = Robolectric.buildActivity(DeviceDetailsAct.class).setup().get();
        Map<String, String> rows = new HashMap<>();
        waitFor(() -> {
            for (DeviceDetail d : details.adapter.details) rows.put(d.getValuekey(), d.getValue());
            return "Tracker 3".equals(rows.get("fullName"));
        });
        assertEquals("Tracker 3", rows.get("fullName"));
        assertEquals("862000000000003", rows.get("macid"));
        assertEquals("Assets", rows.get("groupName"));
        assertEquals("13900000003", rows.get("linktel"));
    }
}
