/*
 * Clears VideoAct.deleteDialog when a dialog it is attached to is dismissed, so the activity stops
 * referring to a closed dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.calrolix.ffb.baseview.view.act.VideoAct;

/**
 * 监听对话框取消事件
 */

public class VideoDismissListener implements DialogInterface.OnDismissListener {

    public final VideoAct activity;

    public VideoDismissListener(VideoAct videoAct) {
        this.activity = videoAct;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.deleteDialog = null;
    }
}
