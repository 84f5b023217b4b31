/*
 * Handles an action callback by giving the device to a DeviceRefreshTask on a new thread, which
 * shows it on the index page and makes it the only stored device.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import app.callback2.ActionMarker;
import app.db.crud.CrudDao;

public class DeviceAddCallback implements ActionMarker {

    public final ShowMoreDeviceFrag frag;
    public final CrudDao store;

    public DeviceAddCallback(ShowMoreDeviceFrag fragment, CrudDao store) {
        this.frag = fragment;
        this.store = store;
    }

    @Override
    public void onAction(int what, DeviceInfo info) {
        // The what code is ignored, and any exception thrown while creating or starting the thread
        // is swallowed.
        try {
            Thread task = new Thread(new DeviceRefreshTask(this, info));
            task.start();
        } catch (Exception e) {
            // do nothing
        }
    }
}
