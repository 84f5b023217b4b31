/*
 * When three items are picked, sends a "VIDEO" command for the current device with their ids
 * joined by commas; for example, ids 1, 4 and 2 give "1,4,2". The device is the first entry in the
 * user-device store, and when none is stored nothing is sent.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.picker.PickerHelper;

/**
 * 功能描述：视频选择
 */

public class VideoSelectListener implements PickerHelper.OnPickedListener {
    public final VideoAct activity;

    public VideoSelectListener(VideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(BaseContent selectedProvinceItem, BaseContent selectedCityItem, BaseContent selectedCountyItem) {
        CrudDao crudDaoUserDevice = StorageManager.getInstance(activity.getActivity()).getUserDeviceStore();
        DeviceInfo info = (DeviceInfo) crudDaoUserDevice.findFirst(new DeviceInfo());
        if (null == info) return;
        activity.videoPresenter.sendCommand(info.getSim_id(), "VIDEO", selectedProvinceItem.id + "," + selectedCityItem.id + "," + selectedCountyItem.id, "", "", true, false);
    }
}
