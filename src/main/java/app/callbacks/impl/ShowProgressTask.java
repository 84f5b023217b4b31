/*
 * Runnable that makes the search activity's loading bar visible. Because it touches a view, it
 * must run on the UI thread.
 */
package app.callbacks.impl;

import android.view.View;

import com.calrolix.ffb.common.view.act.SearchDeviceAct;

public class ShowProgressTask implements Runnable {
    private final SearchDeviceAct activity;

    public ShowProgressTask(SearchDeviceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchDeviceAct.getLoadingBar(activity).setVisibility(View.VISIBLE);
    }
}
