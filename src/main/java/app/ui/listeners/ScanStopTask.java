/*
 * Runnable that passes a timeout on to the scan screen's BLE helper, returning early when that
 * helper is null.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.ScanBLEAct;

public class ScanStopTask implements Runnable {
    public final ScanBLEAct scanAct;

    public ScanStopTask(final ScanBLEAct scanAct) {
        this.scanAct = scanAct;
    }

    @Override
    public void run() {
        if (ScanBLEAct.getBleHelper(scanAct) == null) {
            return;
        }
        ScanBLEAct.getBleHelper(scanAct).handleTimeout();
    }
}
