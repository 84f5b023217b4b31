/*
 * Handles taps on a video row's swipe menu. For menu item 0 it records the row as the activity's
 * selectedIndex, reads that video from the adapter and opens the delete confirmation with it.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

/**
 * 视频列表滑动菜单项点击监听器
 */
public class VideoSwipeItemClickListener implements SwipeMenuListView.a_2 {
    public final VideoAct videoAct;

    public VideoSwipeItemClickListener(VideoAct videoAct) {
        this.videoAct = videoAct;
    }

    @Override
    public void a(int position, widget.swipe.ActionMenu menu, int index) {
        if (index == 0) {
            // selectedIndex is set before the dialog opens, so it keeps this row even if the user
            // then cancels.
            videoAct.selectedIndex = position;
            AllVideo.Video video = videoAct.videoAdapter.videos.get(position);
            videoAct.showDeleteDialog(videoAct.getActivity(), video, position);
        }
    }
}
