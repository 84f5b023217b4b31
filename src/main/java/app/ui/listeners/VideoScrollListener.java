/*
 * Forwards scroll events to the video list view and lets JZVideoPlayer release videos as rows
 * scroll. When the footer becomes the last visible row, it loads more videos. Loading more clears
 * hasMore and asks the presenter for videos from the time of the last video held.
 */
package app.ui.listeners;

import android.widget.AbsListView;

import cn.jzvd.JZVideoPlayer;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;

/**
 * 功能描述：视频列表滚动监听
 */

public class VideoScrollListener implements AbsListView.OnScrollListener {

    public final VideoAct activity;

    public VideoScrollListener(VideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.videoList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        JZVideoPlayer.onScrollReleaseAllVideos(view, firstVisibleItem, visibleItemCount, totalItemCount);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.videoList.onScrollStateChanged(view, scrollState);
        //没数据的时候禁止上拉加载
        if (activity.videos.size() == 0) {
            return;
        }
        boolean scrollEnd = false;
        try {
            // Any exception from the position lookup counts as not being at the end.
            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }

        if (scrollEnd && activity.videos.size() > 0) {
            activity.hasMore = false;
            // Unlike the alarm list, there is no minimum count: any non-empty list requests more
            // from the last video's time. For example, with 3 videos held, videos.get(2) supplies
            // the time.
            activity.videoPresenter.loadVideoList(false, Long.valueOf(((AllVideo.Video) activity.videos.get(activity.videos.size() - 1)).getTime()).longValue());
        }
    }
}
