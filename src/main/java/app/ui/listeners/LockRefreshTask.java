/*
 * Runnable that passes a timeout on to the lock screen's BLE manager, and does nothing when that
 * manager does not exist.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

public class LockRefreshTask implements Runnable {
    public final BLELockAct bleLockAct;

    public LockRefreshTask(final BLELockAct bleLockAct) {
        this.bleLockAct = bleLockAct;
    }

    @Override
    public void run() {
        if (bleLockAct.bleManager == null) {
            return;
        }
        bleLockAct.bleManager.handleTimeout();
    }
}
