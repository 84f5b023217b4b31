package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import app.map.device.DeviceOverlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayBackActTest extends LoggedInTestBase {

    /** Car 1's seeded track (lng, lat), oldest first. */
    static final double[][] TRACK = {{114.01000, 22.53000}, {114.01800, 22.53200}, {114.02600, 22.53500},
            {114.03500, 22.53800}, {114.04300, 22.54000}, {114.05000, 22.54200}, {114.05790, 22.54310}};

    static PlayBackAct playBack(long from, long to) {
        AllTrip.RouteData route = new AllTrip.RouteData();
        route.BeginTime = from;
        route.EndTime = to;
        route.btime = "from";
        route.etime = "to";
        Intent intent = new Intent().putExtra("routeData", route).putExtra("date", "day");
        return Robolectric.buildActivity(PlayBackAct.class, intent).setup().get();
    }

    /** Over the last three hours the replay steps Car 1's marker through every point of its track, in order. */
    @Test
    public void replayStepsTheMarkerAlongCar1sTrack() throws Exception {
        selectFirstDevice();
        long now = System.currentTimeMillis();
        PlayBackAct act = playBack(now - 3 * 3600000L, now);
        DeviceOverlayManager map = (DeviceOverlayManager) act.mapHelper.getMapDelegate();
        waitFor(() -> map.trackPlayer != null);

        List<LatLng> expected = new ArrayList<>();
        for (double[] p : TRACK) {
            expected.add(new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(p[1], p[0])).convert());
        }
        act.replayView.performClick();
        LatLng end = expected.get(expected.size() - 1);
        for (int i = 0; i < 200 && !(map.trackPoints.size() >= expected.size() && map.deviceMarker != null && end.equals(map.deviceMarker.getPosition())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The marker has ended at the last point, drawing the track behind it point by point.
        assertEquals(end, map.deviceMarker.getPosition());
        assertEquals(expected, map.trackPoints);
    }

    /** A range without points says so and leaves nothing to play. */
    @Test
    public void rangeWithoutPointsSaysNoData() throws Exception {
        selectFirstDevice();
        long weekAgo = System.currentTimeMillis() - 7 * 86400000L;
        PlayBackAct act = playBack(weekAgo, weekAgo + 3600000L);
        String noData = act.getString(R.string.str_no_data);
        waitFor(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noData, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.playBackCtrlView.getVisibility());
        assertTrue(act.mapView.getMap().getOverlays().isEmpty());
    }
}
