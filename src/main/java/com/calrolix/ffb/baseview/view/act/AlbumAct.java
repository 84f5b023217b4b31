/*
 * Shows captured pictures in a pull-to-refresh grid and offers a picker for taking new ones.
 * onFinish builds the camera and video option lists and the grid, and onResume2 creates a
 * PictureListPresenter. The presenter reports back through PictureCallback: onPictures copies the
 * results and hands them to AlbumRefreshTask on the UI thread, while onFail runs
 * AlbumRefreshRunnable. onPageSelected opens the picker popup over a dimmed window. A result with
 * request code 2 replaces the adapter's pictures with the list returned under "pictures".
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import app.ui.listeners.AlbumItemClickListener;
import app.ui.listeners.AlbumPopupDismissListener;
import app.ui.listeners.AlbumRefreshListener;
import app.ui.listeners.AlbumRefreshRunnable;
import app.ui.listeners.AlbumRefreshTask;
import app.ui.listeners.AlbumSelectionListener;
import app.ui.adapter.AlbumAdapter;
import app.presenter.PictureListPresenter;
import app.callbacks.PictureCallback;
import app.picker.PickerHelper;
import app.picker.alone.popup.AlonePickerPopup;

import java.util.ArrayList;
import java.util.List;

public class AlbumAct extends BaseAct implements PictureCallback {
    public PullToRefreshGridView gridView;         // 相册图片
    public boolean canLoad = true; // 是否可以继续加载信息
    public List<AllPicture.Picture> pictureList = new ArrayList<>();
    public PictureListPresenter presenter;
    public TextView emptyTips; // 无数据提示
    /**
     * Three entries with ids "0", "1" and "2" for the default, front and post camera labels, in
     * that order.
     */
    public List<BaseContent> cameraOptions; //摄像头选项
    /**
     * Each entry's id is the same string as its label, so a chosen id equals the text shown.
     */
    public List<BaseContent> videoOptions; //视频选项
    public AlbumAdapter albumAdapter;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);

        addBottomView(R.layout.act_album);
    }





    @Override
    public void onFinish() {
        setTitle2(getString(R.string.com_album));
        initRightButton().setText(getString(R.string.str_take_pictures));

        cameraOptions = new ArrayList<>();
        BaseContent content = new BaseContent(getString(R.string.str_default));
        content.id = "0";
        cameraOptions.add(content);

        content = new BaseContent(getString(R.string.str_front_camera));
        content.id = "1";
        cameraOptions.add(content);

        content = new BaseContent(getString(R.string.str_post_camera));
        content.id = "2";
        cameraOptions.add(content);

        videoOptions = new ArrayList<>();
        content = new BaseContent(getString(R.string.str_video_one));
        content.id = getString(R.string.str_video_one);
        videoOptions.add(content);
        content = new BaseContent(getString(R.string.str_video_two));
        content.id = getString(R.string.str_video_two);
        videoOptions.add(content);
        content = new BaseContent(getString(R.string.str_video_three));
        content.id = getString(R.string.str_video_three);
        videoOptions.add(content);
        content = new BaseContent(getString(R.string.str_video_four));
        content.id = getString(R.string.str_video_four);
        videoOptions.add(content);

        emptyTips = (TextView) findView(R.id.tv_load_empty_picture_tips);
        gridView = (PullToRefreshGridView) findView(R.id.ptrgv_album);
        // Only a pull from the top refreshes; this mode enables no pull-up loading.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The (true, false) proxy targets the start header, which gets labels for pulling,
        // refreshing and release.
        ILoadingLayout layout = gridView.getLoadingLayoutProxy(true, false);
        layout.setPullLabel(getString(R.string.str_pull_down_update));// 刚下拉时，显示的提示
        layout.setRefreshingLabel(getString(R.string.str_updating));// 刷新时
        layout.setReleaseLabel(getString(R.string.str_release_update));// 下来达到一定距离时，显示的提示
        // The (false, true) proxy targets the end loader and gets only a refreshing label.
        layout = gridView.getLoadingLayoutProxy(false, true);
        layout.setRefreshingLabel(getString(R.string.str_loading));

        albumAdapter = new AlbumAdapter(getActivity());
        gridView.setAdapter(albumAdapter);

        // 注册事件监听器
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
        gridView.setOnRefreshListener(new AlbumRefreshListener(this));


    }

    @Override
    public void onResume2() {
        presenter = new PictureListPresenter(getActivity(), this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 carries a picture list; other codes are left to the superclass call
        // above.
        if(requestCode == 2){
            // A result without data leaves the grid unchanged.
            if(data == null){
                return;
            }

            Bundle bundle = data.getExtras();
            // Expects a serializable List under "pictures"; the adapter's list is cleared and
            // refilled in place rather than swapped.
            List<AllPicture.Picture> items = (List<AllPicture.Picture>) bundle.getSerializable("pictures");
            albumAdapter.pictures.clear();
            albumAdapter.pictures.addAll(items);
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail() {
        runOnUiThread(new AlbumRefreshRunnable(this));
    }

    @Override
    public void onPictureEmpty() {

    }


    /**
     * Alpha applies to the whole window, from 0 (transparent) to 1 (opaque); onPageSelected passes
     * 0.5 to dim the screen behind the picker.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onPageSelected(int position){

        // Passes both option lists and an AlbumSelectionListener that receives the chosen items.
        AlonePickerPopup pickerPopup = PickerHelper.showPicker(this, 0, new AlbumSelectionListener(this), cameraOptions, videoOptions);
        setWindowAlpha(0.5f);

        // Preselects indexes 0, 1 and 0 in the picker's columns before the popup appears.
        pickerPopup.picker.setCurrentItems(0, 1, 0);
        // Anchored to the decor view with BOTTOM gravity, so the popup sits at the window's bottom
        // edge.
        pickerPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);



        pickerPopup.setOnDismissListener(new AlbumPopupDismissListener(this)); // 选择器事件



    }

    @Override
    public void onPictures(List<AllPicture.Picture> entities) {
        // pictureList is refilled in place with the same entities that are passed on to
        // AlbumRefreshTask.
        pictureList.clear();
        pictureList.addAll(entities);

        // The empty-data tip is hidden whenever a result arrives, even when the list is empty.
        emptyTips.setVisibility(View.GONE);
        List<AllPicture.Picture> items = entities;
        runOnUiThread(new AlbumRefreshTask(this, items));
    }
}
