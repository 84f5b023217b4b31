/*
 * Receives a phone location fix, converts its coordinates with CoordinateTransform and sends it to
 * the activity tagged "PhoneLoc" along with the current map type.
 */
package app.torlavio.bridge;

import android.location.Location;

import app.common.geo.CoordinateTransform;
import app.device.poll.MapSelector;
import f.e.a.j.a.callback.LocationCallback;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;

public class LocationUpdateListener implements LocationCallback {

    public final GoogleTorlaVioAct activity;

    public LocationUpdateListener(GoogleTorlaVioAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {
        Coodinate c84 = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
        // This is the same object as location, not a copy, so the caller's Location also ends up
        // holding the converted coordinates.
        Location wgsLocation = location;
        wgsLocation.setLatitude(c84.latitude);
        wgsLocation.setLongitude(c84.longitude);
        // MapSelector.mapType is read at each fix, so a later map switch affects the locations
        // sent after it.
        activity.sendLocation(wgsLocation, "PhoneLoc", MapSelector.mapType);
    }
}
