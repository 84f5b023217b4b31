/*
 * Runnable that, when run, has the fragment select the captured device through selectDevice; both
 * the fragment and the device reference are fixed at construction.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class ShowDeviceTask implements Runnable {
    public final GoogleJsShowMoreDeviceFrag frag;
    public final DeviceInfo deviceInfo;

    public ShowDeviceTask(GoogleJsShowMoreDeviceFrag googleJsShowMoreDeviceFrag,
                          DeviceInfo deviceInfo) {

        this.frag = googleJsShowMoreDeviceFrag;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        this.frag.selectDevice(this.deviceInfo);
    }
}
