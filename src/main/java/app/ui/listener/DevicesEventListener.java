/*
 * Receives ChangeAnswerEvent objects as an Rx action for the device list. "refreshDeviceList"
 * queues a DeviceListRefreshTask through the fragment's UI-thread runner, and "selIndex" only sets
 * the fragment's needRefresh flag.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import app.event.ChangeAnswerEvent;

public class DevicesEventListener implements rx.functions.Action1 {
    public final DevicesListFrag frag;
    public DevicesEventListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void call(Object object) {
        ChangeAnswerEvent event = (ChangeAnswerEvent) object;
        if (event.answer.equals("refreshDeviceList")) {
            frag.runOnUiThreadSafely(new DeviceListRefreshTask(this));
        } else if (event.answer.equals("selIndex")) {
            frag.needRefresh = true;
        }
    }
}
