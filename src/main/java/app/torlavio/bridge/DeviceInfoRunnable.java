/*
 * Reads the first DeviceInfo from the user device store and passes it to the activity's onValue.
 * It does nothing when no record is stored.
 */
package app.torlavio.bridge;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;

public class DeviceInfoRunnable implements Runnable {

    public final TrackWebChromeClient host;

    public DeviceInfoRunnable(TrackWebChromeClient host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The activity is reached through the host chrome client, which supplies both the context
        // for the store and the receiver of the result.
        DeviceInfo info = (DeviceInfo) StorageManager.getInstance(host.activity.getActivity()).getUserDeviceStore().findFirst(new DeviceInfo());
        if (info != null) {
            host.activity.onValue(info);
        }
    }
}
