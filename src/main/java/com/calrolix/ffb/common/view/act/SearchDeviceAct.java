/*
 * Device search screen wired to CurrentUserHolder through ActionCallback. initView binds the
 * views, hides the progress bar, forces the soft keyboard onto the search box and attaches the
 * list adapter, item click listener and text watcher. initData then creates the presenter and
 * wires the cancel button. The presenter's start, end and result callbacks each move to the UI
 * thread with runOnUiThread before a helper task touches views. The static accessors give those
 * helper classes the presenter, adapter, handler and progress bar.
 */
package com.calrolix.ffb.common.view.act;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcustomlayout.view.SearchEditText;

import app.presenter.CurrentUserHolder;
import app.callbacks.ActionCallback;
import app.callbacks.impl.DeviceItemClickListener;
import app.callbacks.impl.DeviceListRefreshTask;
import app.callbacks.impl.DeviceSearchHandler;
import app.callbacks.impl.DeviceSearchTextWatcher;
import app.callbacks.impl.HideProgressTask;
import app.callbacks.impl.ShowProgressTask;
import app.ui.adapter2.DeviceInfoAdapter;

/**
 * 设备搜索
 */
public class SearchDeviceAct extends BaseAct implements View.OnClickListener, ActionCallback {
    public SearchEditText searchEditText;
    public Button cancelButton;
    public ListView deviceListView;
    public ProgressBar loadingBar;

    public DeviceInfoAdapter deviceAdapter;
    /**
     * Null until initData runs. initView registers the text watcher before that.
     */
    public CurrentUserHolder searchPresenter;

    /**
     * Bound to the main looper when the activity is constructed, so its messages run on the UI
     * thread whichever thread sends them.
     */
    public Handler uiHandler = new DeviceSearchHandler(this, Looper.getMainLooper());

    // accessors used by the search callbacks
    public static CurrentUserHolder getSearchPresenter(SearchDeviceAct act) {
        return act.searchPresenter;
    }

    public static DeviceInfoAdapter getDeviceAdapter(SearchDeviceAct act) {
        return act.deviceAdapter;
    }

    public static Handler getUiHandler(SearchDeviceAct act) {
        return act.uiHandler;
    }

    public static ProgressBar getLoadingBar(SearchDeviceAct act) {
        return act.loadingBar;
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentView(R.layout.act_search_devices);
    }

    @Override
    public void onTitleClick(int what) {

    }

    @Override
    public <T> void onAction(T data) {
        runOnUiThread(new DeviceListRefreshTask(this));
    }

    @Override
    public void initView() {
        searchEditText = (SearchEditText) findView(R.id.et_search);
        deviceListView = (ListView) findView(R.id.lv_device);
        cancelButton = (Button) findView(R.id.btn_cancle);
        loadingBar = (ProgressBar) findView(R.id.pb_loading);

        // Hidden until onActionStart shows it.
        loadingBar.setVisibility(View.GONE);

        requestSearchFocus(this, searchEditText);
        deviceAdapter = new DeviceInfoAdapter(getActivity());
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
        searchEditText.addTextChangedListener(new DeviceSearchTextWatcher(this));
    }

    @Override
    public void initData() {
        searchPresenter = new CurrentUserHolder(getActivity(), this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onActionStart() {
        runOnUiThread(new ShowProgressTask(this));
    }

    @Override
    public void onActionEnd() {
        runOnUiThread(new HideProgressTask(this));
    }

    @Override
    public void onClick(View v) {
        if (cancelButton == v) {
            onPause2();
        }
    }

    /**
     * Makes the box focusable in touch mode, asks the window to keep the soft keyboard visible,
     * and then takes focus so typing goes straight into the search box.
     */
    public void requestSearchFocus(Activity activity, SearchEditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();
    }

}
