/*
 * Runnable that detaches the owner's info bubble, reached through the given refresh task, from
 * whatever parent holds it; an already detached bubble is left alone.
 */
package app.map.device;

import android.view.ViewGroup;

public class RemoveDeviceViewTask implements Runnable {
    private final MarkerRefreshTask task;

    public RemoveDeviceViewTask(MarkerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) DeviceOverlayManager.getBubbleLayout(task.owner).getParent();
        if (parent != null) {
            parent.removeView(DeviceOverlayManager.getBubbleLayout(task.owner));
        }
    }
}
