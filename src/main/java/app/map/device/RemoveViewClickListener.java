/*
 * Click handler that detaches the owner's info bubble from its parent view whenever the view it is
 * set on is clicked; a bubble that is already detached is left as is.
 */
package app.map.device;

import android.view.View;
import android.view.ViewGroup;

public class RemoveViewClickListener implements View.OnClickListener {
    private final DeviceOverlayManager owner;

    public RemoveViewClickListener(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) DeviceOverlayManager.getBubbleLayout(owner).getParent();
        if (parent != null) {
            parent.removeView(DeviceOverlayManager.getBubbleLayout(owner));
        }
    }
}
