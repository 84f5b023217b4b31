/*
 * Lists the app push alarm types with their switches. The presenter is created with this screen as
 * its MapCallback and is handed to the list adapter. Results come back through onMap as a string
 * map, which PushSwitchUpdater applies on the UI thread.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;
import android.widget.ListView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;

import app.presenter.PushAlarmPresenter;
import app.callbacks.impl.PushSwitchUpdater;
import app.ui.adapter2.PushTipAdapter;
import app.callbacks.MapCallback;

import java.util.HashMap;

/**
 * @ Class: AppPushAlarmSwitchAct
 * @ description:应用消息推送报警类型开关页面
 */

public class AppPushAlarmSwitchAct extends BaseAct implements MapCallback {

    public PushAlarmPresenter presenter;
    public ListView pushTypeList;
    public PushTipAdapter adapter;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_push_types_switch);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.str_info_setting_receive_notification));
        // Created before the adapter, because the adapter needs the presenter.
        presenter = new PushAlarmPresenter(getActivity(), this);
        pushTypeList = (ListView) findViewById(R.id.lv_push_tip);
        adapter = new PushTipAdapter(this, presenter);
        pushTypeList.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onMap(HashMap<String, String> msgMap) {
        // runOnUiThread makes the update run on the UI thread whatever thread calls onMap.
        runOnUiThread(new PushSwitchUpdater(this, msgMap));
    }

    @Override
    public void onMapCleared() {

    }

    @Override
    public void onPageSelected(int position) {
    }
}
