/*
 * Runnable that, when run, makes a single call on the album activity's grid view and does nothing
 * else; the activity reference is its only state.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.AlbumAct;

/**
 * 在主线程中结束相册列表的刷新状态
 */
public class AlbumRefreshRunnable implements Runnable {
    public final AlbumAct albumAct;

    public AlbumRefreshRunnable(AlbumAct albumAct) {
        this.albumAct = albumAct;
    }

    @Override
    public void run() {
        // 刷新完毕
        albumAct.gridView.j();
    }
}
