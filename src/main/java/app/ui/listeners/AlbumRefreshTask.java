/*
 * Applies a freshly loaded page of pictures to the album grid on the thread that runs it. It first
 * calls the grid's j(), then sets the pull mode from the page size. If canLoad is true and the
 * page is non-empty, it replaces the adapter's list; if canLoad is false, it appends to the list.
 * The adapter list it changes is the same list AlbumItemClickListener reads on taps.
 */
package app.ui.listeners;

import android.text.format.DateUtils;

import app.ui.adapter.AlbumAdapter;
import com.calrolix.ffb.baseview.view.act.AlbumAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 在主线程中刷新图片显示以及加载完成后的UI更新操作
 */
public class AlbumRefreshTask implements Runnable {
    public final AlbumAct albumAct;
    public final List<AllPicture.Picture> pictures;

    public AlbumRefreshTask(AlbumAct albumAct, List<AllPicture.Picture> pictures) {
        this.albumAct = albumAct;
        this.pictures = pictures;
    }

    @Override
    public void run() {

        albumAct.gridView.j();
        // 如果图片数量为0的时候，不允许上拉刷新
        if (pictures.size() == 0) {
            albumAct.gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            albumAct.gridView.setMode(PullToRefreshBase.Mode.BOTH);

        }
        // With canLoad true and a non-empty page, the list is replaced outright and the
        // last-updated label shows the current date and time. With canLoad true and an empty page,
        // the old pictures stay.
        if (pictures.size() > 0 && albumAct.canLoad) {
            // 设置lastUpdatedLabel刷新显示文字
            String label = DateUtils.formatDateTime(albumAct.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 下拉刷新文本
            albumAct.gridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // 刷新数据集合
            AlbumAdapter adapter2 = albumAct.albumAdapter;
            adapter2.pictures.clear();
            adapter2.pictures.addAll(pictures);
            adapter2.notifyDataSetChanged();
        }

        // 当刷新数据小于15张的时候直接更换为下拉刷新功能
        if (pictures.size() < 15) {
            albumAct.gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            albumAct.gridView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // With canLoad false the page is appended even when it is empty, and notifyDataSetChanged
        // still runs.
        if (!albumAct.canLoad) {
            // 刷新数据集合
            AlbumAdapter adapter2 = albumAct.albumAdapter;
            adapter2.pictures.addAll(pictures);
            adapter2.notifyDataSetChanged();
        }
    }
}
