/*
 * Turns distance tracking on the track screen on and off. Checking marks the next location as the
 * first and starts the Baidu locator with a TrackDistanceListener. Unchecking hides the distance,
 * stops the locator and clears the drawn line, then zooms and moves the map back to the stored
 * device.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.frag.TrackFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import app.map.device.DeviceOverlayManager;
import app.map.device.OverlayCallback;
import util.StringUtils;
import app.db.crud.CrudDao;
import f.e.a.j.a.service.BaiduLocator;

public class TrackToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TrackFrag trackFrag;

    public TrackToggleListener(TrackFrag fragment) {
        this.trackFrag = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A new TrackDistanceListener is built on every toggle. The cast requires the factory to
        // return a BaiduLocator.
        TrackDistanceListener distanceListener = new TrackDistanceListener(this);
        BaiduLocator locator = (BaiduLocator) trackFrag.locatorFactory
                .getLocator(trackFrag.getContext(), false, distanceListener);
        if (isChecked) {
            // The flag is set before starting so the first update sees it as true.
            TrackFrag.setFirstLocate(trackFrag, true);
            locator.startLocation();
        } else {
            TrackFrag.getDistanceView(trackFrag).setVisibility(View.GONE);
            locator.stopLocation();
            ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).clearLine();
            CrudDao dao = StringUtils.getDao(trackFrag);
            DeviceInfo deviceInfo = (DeviceInfo) dao.findFirst(new DeviceInfo());
            // With no stored device the map stays where it is, though the line and the distance
            // are already gone.
            if (deviceInfo == null) {
                return;
            }
            ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).zoomMap(14.0f);
            OverlayCallback callback = TrackFrag.getMapHelper(trackFrag).getMapDelegate();
            double lat = deviceInfo.getLat();
            double lng = deviceInfo.getLng();
            
            ((DeviceOverlayManager) callback).animateToPoint(lat, lng);
        }
    }
}
