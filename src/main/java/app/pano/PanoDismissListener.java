/*
 * When the popup is dismissed, restores the activity's background alpha to fully opaque (1.0).
 */
package app.pano;

import android.widget.PopupWindow;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoDismissListener implements PopupWindow.OnDismissListener {

    public final PanoDemoMainAct activity;

    public PanoDismissListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1.0f);
    }

}
