/*
 * Cancel callback for the video screen's confirm dialog. It dismisses activity.deleteDialog rather
 * than the dialog passed in, so deleteDialog must be non-null when it runs.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.VideoAct;

import app.dialog.ConfirmDialog;

/**
 * 视频对话框取消监听
 */

public class VideoDialogCancelListener implements ConfirmDialog.NoClickCallback {

    public final VideoAct activity;

    public VideoDialogCancelListener(VideoAct videoAct) {
        this.activity = videoAct;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        activity.deleteDialog.dismiss();
    }
}
