/*
 * Cancel button handler that dismisses the NaviLauncher popup, which also runs any dismiss
 * listener set on it.
 */
package app.device.poll;

import android.view.View;

public class PopupCancelListener implements View.OnClickListener {

    public final NaviLauncher owner;

    public PopupCancelListener(NaviLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popup.dismiss();
    }
}
