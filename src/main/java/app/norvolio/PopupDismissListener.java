/*
 * When the popup it is attached to closes, sets the activity's window alpha back to 1.0, which is
 * fully opaque.
 */
package app.norvolio;

import android.widget.PopupWindow;

import com.calrolix.ffb.loopview.MainActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public PopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0F);
    }
}
