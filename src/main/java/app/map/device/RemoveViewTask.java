/*
 * Runnable that detaches the owner's info bubble from whatever parent view holds it; when the
 * bubble has no parent, nothing happens.
 */
package app.map.device;

import android.view.ViewGroup;

public class RemoveViewTask implements Runnable {
    private final DeviceOverlayManager owner;

    public RemoveViewTask(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) DeviceOverlayManager.getBubbleLayout(owner).getParent();
        if (parent != null) {
            parent.removeView(DeviceOverlayManager.getBubbleLayout(owner));
        }
    }
}
