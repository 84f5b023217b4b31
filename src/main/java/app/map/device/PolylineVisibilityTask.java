/*
 * Runnable that shows or hides every marker in the owner's lbsMarkers map; any exception while
 * iterating is printed rather than thrown.
 */
package app.map.device;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;

import java.util.Map;

public class PolylineVisibilityTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final boolean visible;

    public PolylineVisibilityTask(DeviceOverlayManager owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                for (Map.Entry<String, Marker> entry : owner.lbsMarkers.entrySet()) {
                    entry.getValue().setVisible(visible);
                    // On hiding, one no-op task is posted to the main looper for each marker;
                    // showing posts nothing.
                    if (!visible) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new EmptyPolylineTask(this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
