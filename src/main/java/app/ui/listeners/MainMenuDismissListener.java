/*
 * Clears the main menu's expiry-dialog reference once that dialog is dismissed, so the activity no
 * longer keeps the closed dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;

/**
 * 提示dialog关闭时的监听回调，清空对话框引用
 */
public class MainMenuDismissListener implements DialogInterface.OnDismissListener {
    public final MainMenuAct mainMenuAct;

    public MainMenuDismissListener(MainMenuAct mainMenuAct) {
        this.mainMenuAct = mainMenuAct;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MainMenuAct.setExpireDialog(mainMenuAct, (ConfirmDialog) null);
    }
}
