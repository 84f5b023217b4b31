/*
 * Runnable that shows or hides every stay-point marker held by the owner; any exception while
 * iterating is printed rather than thrown.
 */
package app.map.device;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;

import java.util.Map;

public class MarkerVisibilityTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final boolean visible;

    public MarkerVisibilityTask(DeviceOverlayManager owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                for (Map.Entry<String, Marker> entry : owner.stayMarkers.entrySet()) {
                    entry.getValue().setVisible(visible);
                    // On hiding, one no-op task is posted to the main looper for each marker;
                    // showing posts nothing.
                    if (!visible) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new EmptyMarkerTask(this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
