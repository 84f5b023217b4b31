/*
 * Title-bar click handler for a BActivity, matching views by identity. The back button or image
 * calls onPause2, the right button or image calls onPageSelected(1), and any other view does
 * nothing.
 */
package app.ui.listener2;

import android.view.View;

import com.calrolix.ffb.libbaseact.base.BActivity;

public class ActivityClickListener implements View.OnClickListener {

    public final BActivity activity;

    public ActivityClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == BActivity.getBackButton(activity)
                || v == BActivity.getBackImage(activity)) {
            activity.onPause2();
        } else if (v == BActivity.getRightButton(activity)
                || v == BActivity.getRightImage(activity)) {
            activity.onPageSelected(1);
        }
    }
}
