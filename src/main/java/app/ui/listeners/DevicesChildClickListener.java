/*
 * Handles a tap on a device in the grouped device list. Expired or disabled devices are refused
 * with a message. Otherwise the device replaces the stored current device, a "refreshLoc"
 * ChangeAnswerEvent is posted on the app EventBus, and onPause2 is called on the list activity.
 * Every path returns false.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.dao.BaseDao;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.util.AppConfig;

/**
 * 功能描述：获取子项点击事件
 */

public class DevicesChildClickListener implements ExpandableListView.OnChildClickListener {
    public final DevicesListAct activity;

    public DevicesChildClickListener(DevicesListAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        DeviceInfo deviceInfo = (DeviceInfo) DevicesListAct.getDeviceAdapter(activity).getChild(groupPosition, childPosition);
        // No device at that position means nothing happens.
        if (null == deviceInfo) return false;
        // Expiry is checked before the enable flag, so a device that is both expired and disabled
        // gets the expired message, or none in debug builds.
        if (deviceInfo.isExpire()) {
            //debug模式下，过期车辆不弹出提示
            if (!AppConfig.debugEnabled) {
                DevicesListAct.getTreeState(activity).showMessage(activity.getActivity(), activity.getString(R.string.str_expired));
            }
            return false;
        } else if (!deviceInfo.isEnable()) {
            DevicesListAct.getTreeState(activity).showMessage(activity.getActivity(), activity.getString(R.string.str_isNotEnabled));
            return false;
        }
        BaseDao crudDaoUserDevice = (BaseDao) StorageManager.getInstance(activity.getActivity()).getUserDeviceStore();
        // Calling deleteAll before insert leaves the tapped device as the store's single entry.
        // OilPriceConfirmListener and VideoSelectListener read it back with findFirst.
        crudDaoUserDevice.deleteAll();
        crudDaoUserDevice.insert(deviceInfo);
        ChangeAnswerEvent event = new ChangeAnswerEvent();
        event.answer = "refreshLoc";
        // The event is posted only after the store holds the new device, so handlers that read the
        // store see this selection.
        EventBus.getInstance().post(event);
        activity.onPause2();
        return false;
    }
}
