/*
 * Carries device counts by state, captured at construction, and applies them to the device list
 * activity through setStateCounts when run. The fields are final, so a later run applies exactly
 * the values given to the constructor.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;

/**
 * 功能描述：设备刷新更新
 */

public class DevicesUpdateRunnable implements Runnable {
    public final DevicesListAct activity;
    public final int count;
    public final int running;
    public final int parking;
    public final int accOff;
    public final int offLine;

    public DevicesUpdateRunnable(DevicesListAct activity, int count, int running, int parking, int accOff, int offLine) {
        this.activity = activity;
        this.count = count;
        this.running = running;
        this.parking = parking;
        this.accOff = accOff;
        this.offLine = offLine;
    }

    @Override
    public void run() {
        DevicesListAct.setStateCounts(activity, count, running, parking, accOff, offLine);
    }
}
