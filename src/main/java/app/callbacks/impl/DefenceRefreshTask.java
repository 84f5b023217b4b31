/*
 * Runnable posted by DefenceEventSubscriber that reloads the fence list on the UI thread.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;

public class DefenceRefreshTask implements Runnable {

    public final DefenceEventSubscriber owner;

    public DefenceRefreshTask(DefenceEventSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The activity is reached through the subscriber that created this task.
        DefenceAct.getPresenter(owner.activity).fetchFenceList(false);
    }
}
