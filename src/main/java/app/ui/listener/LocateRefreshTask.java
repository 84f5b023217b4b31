/*
 * Run on the UI thread by MessageSubscriber. When the event's answer is "refreshLoc", it reads the
 * first device from the user device store and passes it to the fragment's onError. Any other
 * answer is ignored.
 */
package app.ui.listener;

import app.cache.store.StorageManager;
import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class LocateRefreshTask implements Runnable {

    public final MessageSubscriber owner;
    public final ChangeAnswerEvent message;

    public LocateRefreshTask(MessageSubscriber owner, ChangeAnswerEvent event) {
        this.owner = owner;
        this.message = event;
    }

    @Override
    public void run() {
        // equals is called on the answer itself, so the event must carry a non-null answer.
        if (this.message.answer.equals("refreshLoc")) {
            DeviceInfo info = (DeviceInfo) StorageManager.getInstance(ShowMoreDeviceFrag.getHostActivity(this.owner.frag)).getUserDeviceStore().findFirst(new DeviceInfo());
            this.owner.frag.onError(info);
        }
    }
}
