/*
 * Handles the device switcher's next and previous actions. Each one reads the cached current
 * device from the fragment's device DAO and asks the fragment for the neighbouring device. It then
 * replaces the cache contents with that device and has the parent IndexFrag load it. The two
 * methods differ only in the direction flag given to findAdjacentDevice.
 */
package app.google.map.js;

import android.support.v4.app.Fragment;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.libbaidumap.view.DevicesSwitchView;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import util.StringUtils;

public class DeviceSwitchListener implements DevicesSwitchView.SwitchOperation {

    public final GoogleJsShowMoreDeviceFrag frag;
    public DeviceSwitchListener(GoogleJsShowMoreDeviceFrag nextDeviceFrag) {
        this.frag = nextDeviceFrag;
    }

    @Override
    public void next() {
        DeviceInfo currentInfo;
        CrudDao dao = StringUtils.getDeviceDao(this.frag);
        DeviceInfo deviceInfo = new DeviceInfo();//构建一个默认查询
        // The cast requires getDeviceDao to return a BaseDao; any other CrudDao throws
        // ClassCastException.
        BaseDao baseDao = (BaseDao) dao;
        currentInfo = (DeviceInfo) baseDao.findFirst(deviceInfo);//取得缓存中当前的设备
        // With nothing cached there is no reference point, so the cache and the parent fragment
        // are left untouched.
        if (currentInfo == null) {
            return;
        }

        DeviceInfo nextInfo = this.frag.findAdjacentDevice(true, currentInfo);
        // Clearing before inserting leaves nextInfo as the only row, so the next findFirst with an
        // empty query returns it.
        baseDao.deleteAll();
        baseDao.insert(nextInfo);
        Fragment fragment = this.frag.getParentFragment();
        // indexFrag is reassigned on every switch from getParentFragment; the cast requires the
        // parent to be an IndexFrag.
        this.frag.indexFrag = (IndexFrag) fragment;
        this.frag.indexFrag.onLoadData((Object) nextInfo);
    }

    @Override
    public void previous() {
        DeviceInfo currentInfo;
        CrudDao dao = StringUtils.getDeviceDao(this.frag);
        DeviceInfo deviceInfo = new DeviceInfo();//构建一个默认查询
        BaseDao baseDao = (BaseDao) dao;
        currentInfo = (DeviceInfo) baseDao.findFirst(deviceInfo);//取得缓存中当前的设备
        if (currentInfo == null) {
            return;
        }

        // false picks the device before currentInfo; the remaining steps match next().
        DeviceInfo nextInfo = this.frag.findAdjacentDevice(false, currentInfo);
        baseDao.deleteAll();
        baseDao.insert(nextInfo);
        Fragment fragment = this.frag.getParentFragment();
        this.frag.indexFrag = (IndexFrag) fragment;
        this.frag.indexFrag.onLoadData((Object) nextInfo);
    }

}
