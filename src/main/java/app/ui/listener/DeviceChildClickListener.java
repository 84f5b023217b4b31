/*
 * Handles a tap on a device row in the expandable device list. An expired device is stopped with
 * either a message or a renewal dialog, and any other device becomes the only entry in the device
 * store. After storing it, the adapter's highlighted row moves to that device's SIM id, a
 * "refreshLoc" event is posted on the app's event bus, and the main menu's first tab is selected.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ExpandableListView;

import app.db.dao.BaseDao;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import util.StringUtils;
import app.ui.adapter2.DeviceExpandableAdapter;
import app.util.AppConfig;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceChildClickListener implements ExpandableListView.OnChildClickListener {
    public final DevicesListFrag frag;
    public DeviceChildClickListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
        final DeviceInfo deviceInfo = (DeviceInfo) frag.deviceAdapter.getChild(groupPosition, childPosition);
        // A null child ends the handler before any store, adapter or event change.
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo.isExpire()) {
            if (!AppConfig.debugEnabled) {
                frag.treeManager.showMessage(frag.getContext(), frag.getString(R.string.str_expired));
            } else {
                // The renewal dialog opens only when no confirm dialog is currently showing, so
                // repeated taps do not stack dialogs.
                if (!(frag.confirmDialog != null && frag.confirmDialog.isShowing())) {
                    frag.showRenewalDialog(deviceInfo);
                }
            }
            return false;
        }
        BaseDao deviceDao = (BaseDao) StringUtils.getDeviceStore(frag);

        // Clearing before inserting leaves this device as the only row, so the delete must stay
        // ahead of the insert.
        deviceDao.deleteAll();
        deviceDao.insert(deviceInfo);
        DeviceExpandableAdapter adapter = frag.deviceAdapter;
        adapter.selectedImei = deviceInfo.getSim_id();
        adapter.notifyDataSetChanged();
        ChangeAnswerEvent mChangeAnswerEvent = new ChangeAnswerEvent();
        mChangeAnswerEvent.answer = "refreshLoc";
        EventBus.getInstance().post(mChangeAnswerEvent);
        MainMenuAct mainMenuAct = (MainMenuAct)frag.getActivity();
        MainMenuAct.selectTab(0);
        // Every branch returns false, so this listener never reports the click as consumed.
        return false;
    }
}
