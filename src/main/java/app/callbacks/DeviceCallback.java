/*
 * Reports a device id and, through a separate method, that the device is ready.
 */
package app.callbacks;

public interface DeviceCallback {

    void onDeviceId(String deviceId);

    void onDeviceReady();
}
