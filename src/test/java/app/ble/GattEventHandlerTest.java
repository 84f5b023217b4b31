package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GattEventHandlerTest {
    private static final String LOCK = "00:11:22:33:AA:BB";
    private final List<String> events = new ArrayList<>();
    private String writeMessage;
    private BleConnection connection;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        connection = BleConnection.create(context, new BleListenerHub.BleEventListener() {
            @Override
            public void onConnected(BluetoothGatt gatt, BluetoothDevice device) {
                events.add("connected " + device.getAddress());
            }

            @Override
            public void onDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
                events.add("disconnected " + device.getAddress());
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services) {
                events.add("services " + device.getAddress() + " " + services.size());
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic, String message) {
                writeMessage = message;
            }
        });
        assertTrue(connection.isBluetoothEnabled());
        assertTrue(connection.initialize());
        assertTrue(connection.connect(LOCK));
    }

    @After
    public void tearDown() {
        BleConnection.connected = false;
    }

    private static BluetoothGattCharacteristic characteristic(String uuid, byte[] value) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(characteristic);
        characteristic.setValue(value);
        return characteristic;
    }

    /** Connect and disconnect set the shared flag and reach the listener with the lock's device. */
    @Test
    public void connectionStateReachesListener() {
        BluetoothGatt gatt = connection.gatt;
        assertNotNull(gatt);
        GattEventHandler handler = connection.gattCallback;

        handler.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(BleConnection.connected);
        handler.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        handler.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(BleConnection.connected);

        assertEquals(3, events.size());
        assertEquals("connected " + LOCK, events.get(0));
        assertTrue(events.get(1).startsWith("services " + LOCK));
        assertEquals("disconnected " + LOCK, events.get(2));
        // The same device reconnects through the GATT client it already has.
        assertTrue(connection.connect(LOCK));
        assertSame(gatt, connection.gatt);
    }

    /** Write results reach the listener naming the characteristic; failures carry their status. */
    @Test
    public void writeResultsCarryFailureStatus() {
        BluetoothGattCharacteristic write = characteristic("6e400002-b5a3-f393-e0a9-e50e24dcca9e", "21ABCDEF12".getBytes());
        connection.gattCallback.onCharacteristicWrite(connection.gatt, write, BluetoothGatt.GATT_SUCCESS);
        assertTrue(writeMessage.endsWith("Characteristic: Unknown Characteristic"));
        connection.gattCallback.onCharacteristicWrite(connection.gatt, write, 133);
        assertTrue(writeMessage.endsWith(" STATUS = 133"));
    }
}
