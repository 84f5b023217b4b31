/*
 * Empty listener for the video swipe list's second callback interface: neither method uses the
 * position, and the activity passed in is not stored.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

/**
 * 视频列表滑动菜单空操作监听器
 */
public class VideoSwipeNoopListener implements SwipeMenuListView.b_2 {
    public VideoSwipeNoopListener(VideoAct videoAct) {
    }

    @Override
    public void a(int position) {
        // 空实现
    }

    @Override
    public void b(int position) {
        // 空实现
    }
}
