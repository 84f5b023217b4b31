/*
 * Callback that receives one position, as latitude then longitude.
 */
package app.callback2;

public interface LocationCallback {

    void onLocation(double latitude, double longitude);
}
