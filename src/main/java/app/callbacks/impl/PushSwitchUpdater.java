/*
 * Merges new push switch states into the adapter of AppPushAlarmSwitchAct and redraws the list on
 * the UI thread.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AppPushAlarmSwitchAct;

import app.ui.adapter2.PushTipAdapter;

import java.util.HashMap;

public class PushSwitchUpdater implements Runnable {
    public final AppPushAlarmSwitchAct activity;
    public final HashMap values;

    public PushSwitchUpdater(AppPushAlarmSwitchAct activity, HashMap values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void run() {
        PushTipAdapter adapter = activity.adapter;
        // putAll overwrites keys that already exist and keeps every key missing from values.
        adapter.getSwitchStates().putAll(values);
        // The list is redrawn so that each switch shows its merged state.
        adapter.notifyDataSetChanged();
    }
}
