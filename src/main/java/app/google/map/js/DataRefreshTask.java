/*
 * Runnable that, when run, pushes a captured device list to the fragment's map through
 * sendMoreDevicesToMap.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import org.json.JSONArray;

public class DataRefreshTask implements Runnable {
    public final GoogleJsShowMoreDeviceFrag frag;
    public final JSONArray deviceInfoList;

    public DataRefreshTask(GoogleJsShowMoreDeviceFrag googleJsShowMoreDeviceFrag,
                           JSONArray deviceInfoList) {

        this.frag = googleJsShowMoreDeviceFrag;
        this.deviceInfoList = deviceInfoList;
    }

    @Override
    public void run() {
        // The flag is frag.deviceChanged inverted and read when the task runs, not when it is
        // built, so a change flagged while the task waits is still seen.
        this.frag.sendMoreDevicesToMap(this.deviceInfoList, !this.frag.deviceChanged);
    }
}
