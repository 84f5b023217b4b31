package com.calrolix.ffb.baseview.view.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import platform.server.DeviceFix;

@RunWith(RobolectricTestRunner.class)
public class TrackFragTest extends LoggedInTestBase {

    static LatLng onBaidu(double lat, double lng) {
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
    }

    static LatLng marker(IndexFrag index) {
        for (Object child : index.getChildFragmentManager().getFragments()) {
            if (child instanceof TrackFrag) {
                for (Overlay o : ((TrackFrag) child).mapView.getMap().getOverlays()) {
                    if (o instanceof Marker) return ((Marker) o).getPosition();
                }
            }
        }
        return null;
    }

    /** The map tab polls Car 1 and moves its marker to the tracker's new fix. */
    @Test
    public void markerFollowsCar1ToItsNewFix() throws Exception {
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class).setup().get();
        IndexFrag index = (IndexFrag) menu.fragmentTabs.get(0).fragment;
        LatLng before = onBaidu(22.54310, 114.05790);
        waitFor(() -> before.equals(marker(index)));
        assertEquals(before, marker(index));

        DeviceFix.report(platform, "862000000000001", 22.54600, 114.06500);
        LatLng after = onBaidu(22.54600, 114.06500);
        for (int i = 0; i < 200 && !after.equals(marker(index)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(after, marker(index));
    }
}
