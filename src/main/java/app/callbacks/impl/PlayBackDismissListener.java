/*
 * Dismiss listener for the playback speed popup; its constructor keeps neither argument, and
 * dismissal has no effect.
 */
package app.callbacks.impl;

import android.widget.PopupWindow;

import com.calrolix.ffb.common.view.act.PlayBackAct;

public class PlayBackDismissListener implements PopupWindow.OnDismissListener {

    public PlayBackDismissListener(PlayBackAct.SpeedControlPopup popup, PlayBackAct activity) {

    }

    @Override
    public void onDismiss() {
        // 无操作
    }
}
