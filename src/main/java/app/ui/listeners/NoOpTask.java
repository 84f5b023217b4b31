/*
 * A Runnable whose constructor and run method do nothing.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

public class NoOpTask implements Runnable {
    public NoOpTask(BLELockAct bleLockAct) {
    }

    public void run() {
    }
}
