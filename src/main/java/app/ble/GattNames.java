package app.ble;

import java.util.HashMap;

/**
 * Names of the GATT services and characteristics the app knows, by lowercased UUID string.
 */
public class GattNames {
    public static final HashMap<String, String> serviceNames = new HashMap<>();
    public static final HashMap<String, String> characteristicNames = new HashMap<>();

    static {
        serviceNames.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate");
        serviceNames.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information");
        serviceNames.put("0000180f-0000-1000-8000-00805f9b34fb", "Battery Service");
        serviceNames.put("00001800-0000-1000-8000-00805f9b34fb", "Generic Access");
        characteristicNames.put(GattUuids.heartRateMeasurement.toString(), "Heart Rate Measurement");
        characteristicNames.put(GattUuids.modelNumber.toString(), "Model Number String");
        characteristicNames.put(GattUuids.firmwareRevision.toString(), "Firmware Revision String");
        characteristicNames.put(GattUuids.appearance.toString(), "Appearance");
        characteristicNames.put(GattUuids.batteryLevel.toString(), "Battery Level");
    }
}
