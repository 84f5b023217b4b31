package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

/**
 * Sends the device track to the map page, centering only once.
 */
public class ReloadDeviceTask implements Runnable {

    /**
     * Parent fragment.
     */
    public final GoogleJsIndexFrag frag;

    public final DeviceInfo deviceInfo;

    /**
     * Constructor.
     *
     * @param frag fragment host
     * @param deviceInfo device info
     */
    public ReloadDeviceTask(final GoogleJsIndexFrag frag,
            final DeviceInfo deviceInfo) {
        this.frag = frag;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        // The flag is read before it is cleared, so only the first track after it is set recenters
        // the map. Later runs pass false.
        GoogleJsIndexFrag.forwardTrack(frag, deviceInfo, GoogleJsIndexFrag.isAutoCenter(frag));
        GoogleJsIndexFrag.setAutoCenter(frag, false);
    }
}
