/*
 * Receives phone location fixes, converts their coordinates with CoordinateTransform, and forwards
 * them to the fragment tagged "PhoneLoc" together with the current MapSelector.mapType.
 */
package app.google.map.js;

import android.location.Location;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import app.common.geo.CoordinateTransform;
import app.device.poll.MapSelector;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import f.e.a.j.a.callback.LocationCallback;

public class PhoneLocationListener2 implements LocationCallback {

    /**
     * Parent fragment.
     */
    public final GoogleJsIndexFrag frag;

    /**
     * Constructor.
     * @param frag fragment
     */
    public PhoneLocationListener2(final GoogleJsIndexFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onLocation(final Location loc) {
        // Fixes arriving after the fragment is detached are dropped, so the fragment is never
        // called without a host.
        if(!frag.isAdded())
            return;
        Coodinate coodinate = CoordinateTransform.transform(loc.getLatitude(), loc.getLongitude());
        // The converted coordinates overwrite the fields of the incoming Location object itself,
        // so anything else holding loc sees the changed values.
        loc.setLatitude(coodinate.latitude);
        loc.setLongitude(coodinate.longitude);
        GoogleJsIndexFrag.forwardLocation(frag, loc, "PhoneLoc", MapSelector.mapType);
    }
}
