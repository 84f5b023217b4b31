package com.calrolix.ffb.baseview.view.frag;

import static org.junit.Assert.assertEquals;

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

import java.util.ArrayList;
import java.util.List;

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
}
