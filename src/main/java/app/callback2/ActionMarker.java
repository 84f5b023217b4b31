package app.callback2;

import com.calrolix.ffb.libcomentity.DeviceInfo;

/**
 * Told when a device marker on the map is acted on (what says how; the callers pass 0 for a tap).
 */
public interface ActionMarker {

    void onAction(int what, DeviceInfo info);
}
