/*
 * Forwards progress updates and completion to the owner's bubble helper; on finish it first sets
 * the owner's following flag to true, then notifies the helper.
 */
package app.map.device;

import app.callback2.ProgressListener;

public class PanoCallbackAdapter implements ProgressListener {
    private final DeviceOverlayManager owner;

    public PanoCallbackAdapter(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int process) {
        DeviceOverlayManager.getBubbleHelper(owner).onProgress(process);
    }

    @Override
    public void onFinish() {
        DeviceOverlayManager.setFollowing(owner, true);
        DeviceOverlayManager.getBubbleHelper(owner).onFinish();
    }
}
