/*
 * On refresh, sets hasMore true to mark a fresh load and asks the video presenter for the list
 * from the current time in milliseconds. VideoScrollListener sets hasMore false for appended
 * pages.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

/**
 * 功能描述：视频刷新监听
 */

public class VideoRefreshListener implements PullToRefreshListView1.a_2 {

    public final VideoAct activity;

    public VideoRefreshListener(VideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.hasMore = true;
        activity.videoPresenter.loadVideoList(false, System.currentTimeMillis());
    }
}
