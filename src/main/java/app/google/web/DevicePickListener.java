/*
 * Result callback for a device request that passes the chosen DeviceInfo and its position straight
 * to the playback activity's playTrackPoint, with false as the last argument.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.device.poll.DeviceRequestManager;

public class DevicePickListener implements DeviceRequestManager.ResultCallback {
    private final GoogleJsPlayBackAct playBackAct;
    public DevicePickListener(GoogleJsPlayBackAct playBackAct) {
        this.playBackAct = playBackAct;
    }

    @Override
    public void onResult(DeviceInfo deviceInfo, int position) {
        playBackAct.playTrackPoint(deviceInfo, position, false);
    }
}
