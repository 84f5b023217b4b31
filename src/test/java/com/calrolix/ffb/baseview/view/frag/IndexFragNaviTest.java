package com.calrolix.ffb.baseview.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.MainMenu;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.dao.BaseDao;
import app.ui.listener.MenuItemClickListener;
import util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class IndexFragNaviTest extends LoggedInTestBase {

    @After
    public void clearLocation() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    /**
     * Line planning on the Baidu map: with the phone's fix the app offers the navigation apps, and
     * the Baidu choice hands the device's position (back in Baidu's coordinates) to the Baidu app.
     */
    @Test
    public void linePlanningHandsDevicePositionToBaiduNavigation() throws Exception {
        System.setProperty("location.lat", "22.50000");
        System.setProperty("location.lng", "114.00000");
        // With the display config of Car 1's model (getUserTypeConfig) the menu offers line planning on the Baidu map.
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        final IndexFrag index = (IndexFrag) menu.fragmentTabs.get(0).fragment;
        waitFor(() -> positionOf(index, 4) >= 0);
        // and the model's own items: trip, detection, car condition, album, video, voice record
        for (int id : new int[]{9, 10, 13, 11, 12, 1}) assertNotEquals(-1, positionOf(index, id));
        DeviceInfo device = (DeviceInfo) ((BaseDao) StringUtils.deviceDao(index)).findFirst(new DeviceInfo());
        new MenuItemClickListener(index).onItemClick(null, null, positionOf(index, 4), 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);

        popup.getContentView().findViewById(R.id.btn_bd_map).performClick();
        Intent navi = shadowOf(menu).getNextStartedActivity();
        Uri uri = navi.getData();
        assertEquals("baidumap", uri.getScheme());
        assertEquals("driving", uri.getQueryParameter("mode"));
        // Within ~50 m: the app undoes the GPS shift approximately before Baidu applies it again.
        String[] at = uri.getQueryParameter("location").split(",");
        assertEquals(device.getLat(), Double.parseDouble(at[0]), 5e-4);
        assertEquals(device.getLng(), Double.parseDouble(at[1]), 5e-4);
    }

    static int positionOf(IndexFrag index, int menuId) {
        for (int i = 0; index.menuAdapter != null && i < index.menuAdapter.menus.size(); i++) {
            if (((MainMenu) index.menuAdapter.menus.get(i)).getId() == menuId) return i;
        }
        return -1;
    }
}
