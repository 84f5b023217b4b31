/*
 * Loads the first stored DeviceInfo from the user device store of the owner fragment's host
 * activity and hands it to that fragment's onValue. When the store holds no device, nothing is
 * delivered.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;

public class DeviceInfoRefreshTask implements Runnable {

    /**
     * Enclosing class.
     */
    public final GoogleWebChromeClient owner;

    /**
     * Constructor.
     *
     * @param owner owner
     */
    public DeviceInfoRefreshTask(final GoogleWebChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CrudDao dao = StorageManager
                .getInstance(GoogleJsIndexFrag.getHostActivity(owner.fragment))
                .getUserDeviceStore();
        // The cast assumes the store returned by getUserDeviceStore is a BaseDao; any other
        // CrudDao throws ClassCastException here.
        BaseDao baseDao = (BaseDao) dao;
        // An empty DeviceInfo serves as the query template, so the first stored row of that type
        // is returned.
        DeviceInfo deviceInfo = (DeviceInfo) baseDao.findFirst(new DeviceInfo());
        // Skipping null means an empty store leaves the fragment's current value unchanged.
        if (null != deviceInfo) {
            owner.fragment.onValue(deviceInfo);
        }
    }
}
