/*
 * Plays one video whose URI and title come from the launching Intent, using the JiaoZi player view
 * from the layout. onSaveState adds the layout and reads the display metrics. onFinish sets the
 * title, starts VideoPlayTask with the URI and sets up the player. The back and pause handlers
 * hand control to the player's static helpers.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;

import video.task.VideoPlayTask;

import app.ui.listeners.VideosPlayCallback;

/**
 * 视频播放
 */
public class VideosPlayAct extends BaseAct implements View.OnClickListener {
    public JZVideoPlayerStandard videoPlayer;
    public DisplayMetrics displayMetrics;
    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_videos_play);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.str_video_play));

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.jz_video);

        String uri = getIntent().getStringExtra("uri");
        VideosPlayCallback callbackHandler = new VideosPlayCallback(this);
        // The task and the player receive the same URI string; the task reports through a
        // VideosPlayCallback that holds this activity.
        new VideoPlayTask(callbackHandler).execute(uri);

        videoPlayer.setUp(uri, 0, getIntent().getStringExtra("title"));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, and then the activity
        // is not finished.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume2() {

    }
}
