/*
 * Applies a loaded page of videos to the video list on the thread that runs it. When the page is
 * non-empty and hasMore is true, it replaces the list, stamps the refresh header with the current
 * time, scrolls to the top and sets the footer text. Otherwise it appends the page and updates the
 * footer for a last or empty page. A page of fewer than 10 items counts as the last page.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.adapter.VideoListAdapter;
import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 在主线程中刷新视频列表数据
 */
public class VideoListRefreshTask implements Runnable {
    public final VideoAct videoAct;
    public final List<AllVideo.Video> videos;

    public VideoListRefreshTask(VideoAct videoAct, List<AllVideo.Video> videos) {
        this.videoAct = videoAct;
        this.videos = videos;
    }

    @Override
    public void run() {
        // 判断是否是下拉，清空列表
        if (videos.size() > 0 && videoAct.hasMore) {
            // 获取当前时间
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            String date = format.format(new Date());

            // 设置刷新时间
            String pullToRefreshUpdate = videoAct.getString(R.string.pull_to_refresh_update);
            videoAct.videoList.a(pullToRefreshUpdate + date);

            VideoListAdapter va = videoAct.videoAdapter;
            // Clearing and notifying before adding makes the list redraw empty first; the second
            // notify then shows the new page.
            va.videos.clear();
            va.notifyDataSetChanged();
            va.videos.addAll(videos);
            va.notifyDataSetChanged();
            List<AllVideo.Video> currentVideos = va.videos;
            videoAct.videoList.setSelection(0);
            // Example: a page of 7 shows the load-full text, while a page of 10 or more shows
            // load-more.
            if (videos.size() < 10) {
                videoAct.footerMoreText.setText(R.string.load_full);
            } else {
                videoAct.footerMoreText.setText(R.string.load_more);
            }

            // 隐藏上拉加载提示
            videoAct.footerProgress.setVisibility(View.GONE);
            return;
        }

        // 添加列表
        VideoListAdapter va1 = videoAct.videoAdapter;
        // On this path the page is added after the existing rows; an empty page adds nothing but
        // still notifies.
        va1.videos.addAll(videos);
        va1.notifyDataSetChanged();

        // 如果当前列表有内容，并且本次加载数量小于10，已经是最后一页，不显示加载更多选项
        if (va1.videos.size() > 0 && videos.size() < 10) {
            // 已经是最后一页，提示
            videoAct.footerMoreText.setText(R.string.load_full);
            // 隐藏上拉加载提示
            videoAct.footerProgress.setVisibility(View.GONE);
        } else if (videos.size() == 0 && videoAct.hasMore) {
            // 空列表，显示empty内容
            videoAct.footerMoreText.setText(R.string.load_empty_video);
            // 隐藏上拉加载提示
            videoAct.footerProgress.setVisibility(View.GONE);
        }
    }
}
