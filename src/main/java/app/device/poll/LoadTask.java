/*
 * Worker step that handles one device request for a DeviceRequestManager. While the manager is
 * running and not stopped, it drops the queue head, reports the device to the callback, posts a
 * LoadCompleteTask to the main thread and sleeps for the manager's interval. Otherwise it adds
 * itself back to the queue and still reports the device.
 */
package app.device.poll;

import android.os.Handler;
import android.os.Looper;

import app.common.DebugLog;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class LoadTask implements Runnable {

    public final DeviceInfo device;
    public final DeviceRequestManager owner;

    public LoadTask(DeviceRequestManager owner, DeviceInfo device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        // This is read before removeFirst, so the callback count and LoadCompleteTask both use the
        // size as it was when this step began.
        int offset = DeviceRequestManager.getQueue(owner).getHttpRequestSize();
        if (!owner.stopped && DeviceRequestManager.isRunning(owner)) {
            if (DeviceRequestManager.isRunning(owner)) {
                DeviceRequestManager.getQueue(owner).removeFirst();
            }
            if (DeviceRequestManager.getCallback(owner) != null) {
                // The count is tasks size minus offset; for example, 10 tasks with offset 4 gives
                // 6.
                DeviceRequestManager.getCallback(owner).onResult(device, DeviceRequestManager.getTasks(owner).size() - offset);
            }
            new Handler(Looper.getMainLooper()).post(new LoadCompleteTask(this, offset));
            String message = "getHttpRequestSize=" + offset;
            boolean debug = DebugLog.debugEnabled;
            try {
                // The sleep spaces consecutive requests by the manager's interval; an interrupt
                // ends it early and the interrupt flag is restored.
                Thread.sleep(DeviceRequestManager.getInterval(owner));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            // The task is added back rather than dropped, so the device stays in the queue while
            // the manager is not running.
            DeviceRequestManager.getQueue(owner).add(this);
            if (DeviceRequestManager.getCallback(owner) != null) {
                DeviceRequestManager.getCallback(owner).onResult(device, DeviceRequestManager.getTasks(owner).size() - offset);
            }
        }
    }
}
