package com.calrolix.ffb.baseview.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.act.TrackAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.module.core.startup.config.AppStartup;
import platform.server.DeviceFix;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IndexFragTest extends LoggedInTestBase {

    /** The map tab binds the account's first device and puts its marker at its fix, in Baidu's coordinates. */
    @Test
    public void mapTabShowsTheFirstSeededDeviceOnTheBaiduMap() throws Exception {
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        IndexFrag index = (IndexFrag) menu.fragmentTabs.get(0).fragment;
        List<Marker> markers = new ArrayList<>();
        waitFor(() -> {
            markers.clear();
            for (Object child : index.getChildFragmentManager().getFragments()) {
                if (child instanceof TrackFrag) {
                    for (Overlay o : ((TrackFrag) child).mapView.getMap().getOverlays()) {
                        if (o instanceof Marker) markers.add((Marker) o);
                    }
                }
            }
            return !markers.isEmpty();
        });

        assertEquals(1, markers.size());
        LatLng car1 = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(22.54310, 114.05790)).convert();
        assertEquals(car1.latitude, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(car1.longitude, markers.get(0).getPosition().longitude, 1e-6);
        assertEquals("862000000000001", markers.get(0).getExtraInfo().getString("macid"));
    }

    static long markers(IndexFrag index) {
        return index.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ShowMoreDeviceFrag)
                .flatMap(f -> ((ShowMoreDeviceFrag) f).mapView.getMap().getOverlays().stream()).filter(o -> o instanceof Marker).count();
    }

    /** Built with demo.mode on: the map tab shows all three devices on one map, and Track's refresh fetches Car 1's new fix. */
    @Test
    public void demoModeMapsAllDevicesAndTrackRefreshes() throws Exception {
        System.setProperty("demo.mode", "true");
        AppStartup.configure();
        try {
            MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
            IndexFrag index = (IndexFrag) menu.fragmentTabs.get(0).fragment;
            waitFor(() -> markers(index) == 3);
            assertEquals(3, markers(index));

            TrackAct track = Robolectric.buildActivity(TrackAct.class).setup().get();
            DeviceFix.report(platform, "862000000000001", 22.54600, 114.06500);
            track.refreshView.performClick();
            LatLng after = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(22.546, 114.065)).convert();
            BooleanSupplier moved = () -> track.mapView.getMap().getOverlays().stream().anyMatch(o -> o instanceof Marker && after.equals(((Marker) o).getPosition()));
            waitFor(moved);
            assertTrue(moved.getAsBoolean());
        } finally {
            System.clearProperty("demo.mode");
            AppStartup.configure();
        }
    }
}
