/*
 * When the video popup window closes, sets the activity window alpha back to 1.0, which is fully
 * opaque.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

import com.calrolix.ffb.baseview.view.act.VideoAct;

/**
 * 视频弹窗消失监听事件
 */

public class VideoPopupDismissListener implements PopupWindow.OnDismissListener {

    public final VideoAct activity;

    public VideoPopupDismissListener(VideoAct videoAct) {
        this.activity=videoAct;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
