/*
 * Clears NaviLauncher.popup when the popup is dismissed, so the launcher no longer holds the
 * closed window.
 */
package app.device.poll;

import android.widget.PopupWindow;

public class PopupResetListener implements PopupWindow.OnDismissListener {

    public final NaviLauncher owner;

    public PopupResetListener(NaviLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.popup != null) {
            // 释放弹窗引用
            owner.popup = null;
        }
    }
}
