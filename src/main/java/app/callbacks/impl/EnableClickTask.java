/*
 * Runnable that, when run, makes the activity's replay view clickable again through PlayBackAct's
 * static accessor.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.PlayBackAct;

public class EnableClickTask implements Runnable {

    public final PlayBackAct activity;

    public EnableClickTask(PlayBackAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayBackAct.getReplayView(activity).setClickable(true);
    }
}
