/*
 * Restores the album page to full opacity when its popup closes, undoing any lower alpha set
 * earlier through setWindowAlpha.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

import com.calrolix.ffb.baseview.view.act.AlbumAct;

/**
 * 关闭弹出层时的回调监听类
 * 职责：
 * - 恢复页面透明度为不透明（1.0f）
 */
public class AlbumPopupDismissListener implements PopupWindow.OnDismissListener {
    public final AlbumAct albumAct;

    public AlbumPopupDismissListener(AlbumAct albumAct) {
        this.albumAct = albumAct;
    }

    @Override
    public void onDismiss() {
        albumAct.setWindowAlpha(1.0f);
    }
}
