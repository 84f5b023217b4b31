/*
 * Holds the fixed UUIDs used to address particular GATT characteristics; selectedBatteryLevel is
 * not final and starts with the same value as batteryLevel, so it can be reassigned at run time.
 */
package app.ble;

import java.util.UUID;

public class GattUuids {
    public static final UUID heartRateMeasurement = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static final UUID modelNumber = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID firmwareRevision = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID appearance = UUID.fromString("00002a01-0000-1000-8000-00805f9b34fb");
    public static final UUID batteryLevel = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static UUID selectedBatteryLevel = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    static {
        // parsed but not kept
        UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a38-0000-1000-8000-00805f9b34fb");
    }
}
