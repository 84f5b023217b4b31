/*
 * Sends the device's track to the activity with the current autoLocate flag, then clears the flag.
 */
package app.torlavio.bridge;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceLocationRunnable implements Runnable {
    public final GoogleTorlaVioAct activity;
    public final DeviceInfo deviceInfo;

    public DeviceLocationRunnable(GoogleTorlaVioAct activity, DeviceInfo deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        activity.sendTrack(deviceInfo, activity.autoLocate);
        // Cleared only after sendTrack has read it, so later runs send with autoLocate false until
        // something sets it again.
        activity.autoLocate = false;
    }
}
