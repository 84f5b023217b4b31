/*
 * Receives the location fixes that BaiduLocator delivers as Android Location objects.
 */
package f.e.a.j.a.callback;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);
}
