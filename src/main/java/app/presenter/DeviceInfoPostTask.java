/*
 * Runs on the main thread and gives the device record found by DeviceInfoLoader to the view of
 * that loader's presenter.
 */
package app.presenter;

import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceInfoPostTask implements Runnable {
    public final DeviceInfoLoader owner;
    public final DeviceInfo info;

    public DeviceInfoPostTask(DeviceInfoLoader deviceInfoLoader, DeviceInfo find) {
        this.owner = deviceInfoLoader;
        this.info = find;
    }

    @Override
    public void run() {
        owner.owner.view.onResult(info);
    }
}
