/*
 * Handles a device-info result by optionally resetting the owner's stored last position and drawn
 * trail, then redrawing the device through the owner and tagging its marker with the device's SIM
 * id so a later marker click can find the device again.
 */
package app.map.device;

import android.os.Bundle;

import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.device.poll.DeviceRequestManager.ResultCallback;

public class DeviceInfoCallback implements ResultCallback {
    private final DeviceOverlayManager owner;

    public DeviceInfoCallback(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DeviceInfo info, int type) {
        // Any type of 1 or less resets first: the track points are cleared and the track line is
        // removed from the map and nulled before the redraw.
        if (type <= 1) {
            DeviceOverlayManager.setLastLat(owner, 100.0);
            DeviceOverlayManager.setLastLng(owner, 365.0);
            if (DeviceOverlayManager.getTrackPoints(owner) != null) {
                DeviceOverlayManager.getTrackPoints(owner).clear();
            }
            if (owner.trackLine != null) {
                owner.trackLine.remove();
                owner.trackLine = null;
            }
        }
        owner.updateDevice(info, DeviceOverlayManager.getIconType(owner), -16711936, false, true);
        Bundle bundle = new Bundle();
        // Stored under "macid"; MarkerClickListener reads this key and, when the marker has no
        // "markerType", looks the device up in the cache by sim_id.
        bundle.putString("macid", "" + info.getSim_id());
        if (owner.deviceMarker != null) {
            owner.deviceMarker.setExtraInfo(bundle);
        }
    }
}
