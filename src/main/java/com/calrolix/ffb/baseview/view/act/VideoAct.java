/*
 * Lists the device's recorded videos in a swipe-menu list with a footer, and offers a bottom
 * picker with three columns: camera channel, video type and a duration of 5 to 10 s. initView
 * builds the three option lists and wires the list's scroll, refresh and swipe-menu listeners.
 * initListener creates the VideoListPresenter, which reports back through onVideos and
 * onVideoCount. onVideos replaces the list data and refreshes the view on the UI thread. Deleting
 * goes through showDeleteDialog, which allows only one dialog at a time; onVideoCount then closes
 * it and removes the row at selectedIndex. Back presses and pausing are routed to JZVideoPlayer
 * first.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import app.ui.listeners.VideoDialogCancelListener;
import app.ui.listeners.VideoDismissListener;
import app.ui.listeners.VideoSelectListener;
import app.ui.listeners.VideoPopupDismissListener;
import app.ui.listeners.VideoScrollListener;
import app.ui.listeners.VideoRefreshListener;
import app.ui.listeners.VideoListRefreshTask;
import app.ui.listeners.VideoSwipeMenuCreator;
import app.ui.listeners.VideoSwipeNoopListener;
import app.ui.listeners.VideoSwipeItemClickListener;
import app.ui.listeners.VideoDeleteConfirmListener;
import app.ui.adapter.VideoListAdapter;
import app.presenter.VideoListPresenter;
import app.callbacks.VideoCallback;
import app.dialog.ConfirmDialog;
import app.picker.PickerHelper;
import app.picker.alone.popup.AlonePickerPopup;

import java.util.ArrayList;
import java.util.List;

public class VideoAct extends BaseAct implements VideoCallback {

    public SwipeMenuListView videoList;
    public VideoListPresenter videoPresenter;
    public VideoListAdapter videoAdapter;
    /**
     * Cleared and refilled on each onVideos call, so it always holds only the latest list
     * delivered.
     */
    public List<AllVideo.Video> videos = new ArrayList<>();
    public boolean hasMore = true;
    public View footerView;
    public TextView footerMoreText;
    public ProgressBar footerProgress;

    /**
     * onVideoCount removes the adapter row at this index, so it must point at the row being
     * deleted before that callback arrives.
     */
    public int selectedIndex;
    /**
     * Non-null while a delete dialog exists; showDeleteDialog returns without doing anything until
     * it is null again.
     */
    public ConfirmDialog deleteDialog;

    public List<BaseContent> cameraOptions;
    public List<BaseContent> videoTypes;
    public List<BaseContent> durationOptions;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        addBottomView(R.layout.act_videos);

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_video));
        TextView textRight = initRightButton();
        textRight.setText(getString(R.string.str_video));

        // 通道
        cameraOptions = new ArrayList<>();
        BaseContent camera1 = new BaseContent(getString(R.string.str_default));
        // Channel ids are "0", "1" and "2" for the default, front and rear cameras.
        camera1.id = "0";
        cameraOptions.add(camera1);
        BaseContent camera2 = new BaseContent(getString(R.string.str_front_camera));
        camera2.id = "1";
        cameraOptions.add(camera2);
        BaseContent camera3 = new BaseContent(getString(R.string.str_post_camera));
        camera3.id = "2";
        cameraOptions.add(camera3);

        // 视频类型
        videoTypes = new ArrayList<>();
        BaseContent type1 = new BaseContent(getString(R.string.str_video_one));
        // Each type's id is the same localized string as its label.
        type1.id = getString(R.string.str_video_one);
        videoTypes.add(type1);
        BaseContent type2 = new BaseContent(getString(R.string.str_video_two));
        type2.id = getString(R.string.str_video_two);
        videoTypes.add(type2);
        BaseContent type3 = new BaseContent(getString(R.string.str_video_three));
        type3.id = getString(R.string.str_video_three);
        videoTypes.add(type3);
        BaseContent type4 = new BaseContent(getString(R.string.str_video_four));
        type4.id = getString(R.string.str_video_four);
        videoTypes.add(type4);

        // 时长
        durationOptions = new ArrayList<>();
        BaseContent duration5 = new BaseContent("5s");
        // Duration ids are the number of seconds without the "s" suffix, from "5" up to "10".
        duration5.id = "5";
        durationOptions.add(duration5);

        BaseContent duration6 = new BaseContent("6s");
        duration6.id = "6";
        durationOptions.add(duration6);

        BaseContent duration7 = new BaseContent("7s");
        duration7.id = "7";
        durationOptions.add(duration7);

        BaseContent duration8 = new BaseContent("8s");
        duration8.id = "8";
        durationOptions.add(duration8);

        BaseContent duration9 = new BaseContent("9s");
        duration9.id = "9";
        durationOptions.add(duration9);

        BaseContent duration10 = new BaseContent("10s");
        duration10.id = "10";
        durationOptions.add(duration10);

        videoList = (SwipeMenuListView) findViewById(R.id.lv_video_list);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        videoAdapter = new VideoListAdapter(this);
        videoList.addFooterView(footerView);
        videoList.setAdapter(videoAdapter);
        // The swipe menu is set up after the adapter, on the same list.
        initSwipeMenu();
        videoList.setOnScrollListener(new VideoScrollListener(VideoAct.this));

        videoList.setOnRefreshListener(new VideoRefreshListener(VideoAct.this));
    }

    @Override
    public void initListener() {
        // The presenter gets this activity as its callback, so its results arrive in onVideos and
        // onVideoCount.
        videoPresenter = new VideoListPresenter(getActivity(), this);
    }

    public void initSwipeMenu() {
        // step 1. create a MenuCreator
        VideoSwipeMenuCreator creator = new VideoSwipeMenuCreator(VideoAct.this);

        // set creator
        videoList.setMenuCreator(creator);

        // set SwipeListener
        videoList.setOnSwipeListener(new VideoSwipeNoopListener(VideoAct.this));

        // set MenuItemClickListener
        videoList.setOnMenuItemClickListener(new VideoSwipeItemClickListener(VideoAct.this));
    }

    @Override
    public void onVideos(List<AllVideo.Video> videoList) {
        // runOnUiThread runs the refresh task at once if already on the UI thread and posts it
        // otherwise.
        videos.clear();
        videos.addAll(videoList);
        runOnUiThread(new VideoListRefreshTask(VideoAct.this, videoList));
    }

    @Override
    public void onPageSelected(int position) {

        // The picker gets the channel, type and duration lists in that order as its three columns.
        AlonePickerPopup alonePickerPopup = PickerHelper.showPicker(VideoAct.this, 0, new VideoSelectListener(VideoAct.this), cameraOptions, videoTypes, durationOptions);

        // The window is dimmed to half opacity while the popup is up.
        setWindowAlpha(0.5f);
        // The picker starts on the default camera, the second video type and 5s.
        alonePickerPopup.setCurrentItems(0, 1, 0);
        alonePickerPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        alonePickerPopup.setOnDismissListener(new VideoPopupDismissListener(VideoAct.this));
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * For example, 90 dp at a density of 2.0 gives 180 px; the cast drops any fraction.
     */
    public static int dpToPx(VideoAct activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has handled the back press itself, for example by
        // leaving full screen; the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen is left.
        JZVideoPlayer.releaseAllVideos();
    }

    public void showDeleteDialog(Context context, final AllVideo.Video video, final int position) {
        if (deleteDialog != null) return;

        deleteDialog = new ConfirmDialog(getActivity());
        deleteDialog.title = getString(R.string.str_tip);
        String msg = String.format(getString(R.string.str_delete_video));
        deleteDialog.message = msg;

        deleteDialog.addButton(getString(R.string.str_ok), new VideoDeleteConfirmListener(VideoAct.this, video, position));
        deleteDialog.addButton(getString(R.string.str_cancel), new VideoDialogCancelListener(VideoAct.this));
        deleteDialog.show();

        // The dismiss listener is attached after show.
        deleteDialog.setOnDismissListener(new VideoDismissListener(VideoAct.this));
    }

    @Override
    public void onVideoCount(int delteStatus) {

        // The dialog is closed and the selected row removed without looking at the status
        // argument.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        videoAdapter.videos.remove(selectedIndex);
        videoAdapter.notifyDataSetChanged();

        videoAdapter.notifyDataSetChanged();
    }

}
