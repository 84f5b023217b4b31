package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.db.dao.BaseDao;
import util.StringUtils;

/**
 * Stores the given device as the only selected device.
 */
public class DeviceLocateTask implements Runnable {

    /**
     * Parent fragment.
     */
    public final GoogleJsShowMoreDeviceFrag frag;

    public final DeviceInfo deviceInfo;

    /**
     * Constructor.
     *
     * @param frag fragment host
     * @param deviceInfo device info
     */
    public DeviceLocateTask(final GoogleJsShowMoreDeviceFrag frag,
            final DeviceInfo deviceInfo) {
        this.frag = frag;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        // replace the stored device with this one
        BaseDao get = (BaseDao) StringUtils.getDao(frag);
        // The store is cleared first so that it holds exactly this one device, which findFirst
        // then returns as the selected one. Swapping the two calls would delete the new entry.
        get.deleteAll();
        get.insert(deviceInfo);
    }
}
