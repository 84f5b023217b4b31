/*
 * Captures five counts and, when run, passes them unchanged and in first-to-fifth order to the
 * fragment's updateFilterCounts, so the update can be queued as a Runnable.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;

public class DevicesListUpdateTask implements Runnable {

    public final int fifth;
    public final int fourth;
    public final int third;
    public final int second;
    public final int first;
    public final DevicesListFrag frag;

    public DevicesListUpdateTask(DevicesListFrag frag, int first, int second, int third, int fourth, int fifth) {
        this.frag = frag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void run() {
        frag.updateFilterCounts(first, second, third, fourth, fifth);
    }
}
