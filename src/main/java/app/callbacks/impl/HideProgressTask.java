/*
 * Runnable that hides the search activity's loading bar; View.GONE also frees its layout space,
 * unlike INVISIBLE. Because it touches a view, it must run on the UI thread.
 */
package app.callbacks.impl;

import android.view.View;

import com.calrolix.ffb.common.view.act.SearchDeviceAct;

/**
 * 将进度条设为 GONE（隐藏） */
public class HideProgressTask implements Runnable {
    private final SearchDeviceAct activity;

    public HideProgressTask(SearchDeviceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchDeviceAct.getLoadingBar(activity).setVisibility(View.GONE);
    }
}
