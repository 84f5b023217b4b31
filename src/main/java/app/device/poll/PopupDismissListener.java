/*
 * Restores the activity window to full opacity when the map picker popup closes, undoing the 0.5
 * alpha that showMapPicker set.
 */
package app.device.poll;

import android.app.Activity;
import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final MapSelector owner;
    public final Activity activity;

    public PopupDismissListener(MapSelector owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        MapSelector.dimWindow(owner, 1f, activity);
    }
}
