/*
 * Stops the scan screen's ripple animation. ScanGattCallback posts this task to the UI thread when
 * a scan stops while the ripple is running.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.ScanBLEAct;

public class ScanStopTask2 implements Runnable {
    public final ScanGattCallback owner;

    public ScanStopTask2(ScanGattCallback owner) {
        this.owner = owner;
    }

    public void run() {
        ScanBLEAct.getRippleLayout(owner.activity).stopRipple();
    }
}
