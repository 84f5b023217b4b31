/*
 * Reads the first stored device record on a worker thread, then posts it to the main thread so
 * DevicePresenter's view can show it.
 */
package app.presenter;

import android.os.Handler;
import android.os.Looper;

import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;

public class DeviceInfoLoader implements Runnable {
    public final DevicePresenter owner;

    public DeviceInfoLoader(DevicePresenter devicePresenter) {
        this.owner = devicePresenter;
    }

    @Override
    public void run() {
        final CrudDao<DeviceInfo> userDeviceStore = StorageManager.getInstance(owner.appContext).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        // A new, empty DeviceInfo is passed as the query.
        DeviceInfo info = userDeviceStore.findFirst(deviceInfo);
        // When no device is stored, nothing is posted and the view is not called.
        if(info == null)
            return;

        // A zero delay still routes the view update through the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new DeviceInfoPostTask(this, info), 0);
    }
}
