/*
 * Sets the settings fragment's logoutDialog reference to null when the dialog is dismissed, so the
 * fragment stops holding the closed dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.calrolix.ffb.baseview.view.frag.SettingsFrag;

/**
 * 监听对话框关闭
 */
public class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final SettingsFrag frag;

    public SettingsDismissListener(SettingsFrag fragment) {
        this.frag = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.frag.logoutDialog = null;
    }
}
