package app.map.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.device.poll.MapSelector;
import app.pano.MapController;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.UserTypeConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-marker rule of the map delegate: the marker follows the newest fix, the track grows
 * only with new positions, and the icon comes from the device's state; the distance line comes back
 * after the map is cleared; the bubble reads state fields by position, empty trailing ones included.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOverlayManagerTest {

    static final Integer ICON = android.R.drawable.star_on;

    /** Records which icon the delegate asks for, and with what colour. */
    static class IconRecorder extends DeviceOverlayManager {
        final List<Object> types = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        IconRecorder(Context context) {
            super(context);
        }

        @Override
        public BitmapDescriptor createIcon(Object type, boolean highlight, int color, int size) {
            types.add(type);
            colors.add(color);
            return super.createIcon(type, highlight, color, size);
        }
    }

    IconRecorder delegate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapController controller = new MapController(activity);
        IconRecorder recorder = new IconRecorder(activity);
        controller.mapDelegate = recorder;
        controller.setupMap(new MapView(activity), 15f);
        return recorder;
    }

    static DeviceInfo device(String sim, double lat, double lng, String motion) {
        DeviceInfo info = new DeviceInfo();
        info.setSim_id(sim);
        info.setLat(lat);
        info.setLng(lng);
        info.setMotionState(motion);
        info.setIconType("05");
        return info;
    }

    @After
    public void reset() {
        MapSelector.isOffline = false;
    }

    @Test
    public void markerMovesToTheNewestFixAndTheTrackGrowsOnlyWithNewPositions() {
        IconRecorder map = delegate();

        map.updateDevice(device("1", 22.5, 114.0, "0"), ICON, Color.RED, false, false);
        assertNotNull(map.deviceMarker);
        assertNull(map.trackLine);

        // Moving: the marker goes to the new fix and turns green.
        map.updateDevice(device("1", 22.6, 114.1, "30"), ICON, Color.RED, false, false);
        assertEquals(new LatLng(22.6, 114.1).latitude, map.deviceMarker.getPosition().latitude, 0);
        assertEquals(114.1, map.deviceMarker.getPosition().longitude, 0);
        assertEquals(2, map.trackPoints.size());
        assertNotNull(map.trackLine);
        assertEquals(Color.parseColor("#62D962"), (int) map.colors.get(map.colors.size() - 1));

        // The same fix again, now standing: no new track point, the icon turns yellow.
        map.updateDevice(device("1", 22.6, 114.1, "0"), ICON, Color.RED, false, false);
        assertEquals(2, map.trackPoints.size());
        assertEquals(Color.parseColor("#E9CC2D"), (int) map.colors.get(map.colors.size() - 1));
    }

    @Test
    public void offlineMapsUseTheDevicesOwnIconAndOtherwiseTheGivenOne() {
        IconRecorder map = delegate();
        map.showSelectedDevice(device("1", 22.5, 114.0, "0"), -1, ICON, false, false, false);
        assertEquals(ICON, map.types.get(map.types.size() - 1));

        IconRecorder offline = delegate();
        MapSelector.isOffline = true;
        offline.showSelectedDevice(device("2", 22.5, 114.0, "0"), -1, ICON, false, false, false);
        assertEquals("05", offline.types.get(offline.types.size() - 1));

        // Another device replaces the selection: its track starts afresh at its own position.
        offline.showSelectedDevice(device("3", 30.0, 120.0, "0"), -1, ICON, false, false, false);
        assertEquals(30.0, offline.deviceMarker.getPosition().latitude, 0);
        assertEquals(1, offline.trackPoints.size());
    }

    /** Switching the distance line off clears the map; switching it on again draws the line anew. */
    @Test
    public void distanceLineIsDrawnAgainAfterTheMapIsCleared() {
        IconRecorder map = delegate();
        BaiduMap baiduMap = map.map;
        map.showLine(22.5, 114.0, 22.6, 114.1, baiduMap, Color.BLUE, false);
        map.clearOverlays();
        map.showLine(22.5, 114.0, 22.7, 114.2, baiduMap, Color.BLUE, false);
        assertEquals(1, baiduMap.getOverlays().size());
    }

    @Test
    public void temperatureLineKeepsEmptyTrailingStateFields() {
        IconRecorder map = delegate();
        DeviceInfo info = device("862000000000009", 22.5, 114.0, "1");
        info.setStatenumber("12.5,40,0,21,80,12,8,20,0,0,0,,,,,,,,,,");
        map.showParameterConfig = new UserTypeConfig.ShowParameterConfig();
        map.showParameterConfig.tempcNumber = 1;
        map.lastInfo = info;
        map.updateBubble(map.context, info);
        String expected = String.format(map.context.getString(com.calrolix.ffb.libbaidumap.R.string.str_tempcNumber), "21,,,");
        boolean shown = false;
        for (int i = 0; i < map.innerLayout.getChildCount(); i++) {
            shown |= expected.equals(((TextView) map.innerLayout.getChildAt(i)).getText().toString());
        }
        assertEquals(true, shown);
    }
}
