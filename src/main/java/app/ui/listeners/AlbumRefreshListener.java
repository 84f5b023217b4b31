/*
 * Drives paged loading for an album grid from two pull-to-refresh callbacks. Method a continues
 * from the timestamp of the last loaded picture; b reloads from the current time. The canLoad flag
 * on the activity is set before each request.
 */
package app.ui.listeners;

import android.widget.GridView;

import com.calrolix.ffb.baseview.view.act.AlbumAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    private final AlbumAct activity;

    public AlbumRefreshListener(AlbumAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {
        // The flag is cleared before the empty check, so it stays false even when no request is
        // made.
        activity.canLoad = false;
        int count = activity.pictureList.size();
        if (count < 1) return;
        // The last entry's time is the starting point. For example, with 20 pictures the time of
        // entry 19 is passed on.
        long startTime = ((AllPicture.Picture) activity.pictureList.get(count - 1)).getTime();
        activity.presenter.loadPictures(false, startTime);
    }

    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
        activity.canLoad = true;
        // Starting from the current time covers everything up to now.
        activity.presenter.loadPictures(false, System.currentTimeMillis());
    }
}
