/*
 * Runnable that looks up the first device in the user device store, queried with an empty
 * DeviceInfo, reaching the store through the activity of the owning MapWebChromeClient's fragment.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;

public class DeviceRefreshTask implements Runnable {
    public final MapWebChromeClient owner;

    public DeviceRefreshTask(MapWebChromeClient mapWebChromeClient) {

        this.owner = mapWebChromeClient;
    }

    @Override
    public void run() {
        DeviceInfo deviceInfo;
        DeviceInfo deviceInfo1 = new DeviceInfo();//构建一个默认查询
        deviceInfo = (DeviceInfo) StorageManager.getInstance(this.owner.frag.getActivity()).getUserDeviceStore().findFirst(deviceInfo1);
    }
}
