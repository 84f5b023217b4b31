/*
 * Requests one remote RSSI read and reschedules itself through startRssiPolling while the
 * connection is up; each reading arrives in GattEventHandler.onReadRemoteRssi.
 */
package app.ble;

/**
 * Triggered periodically by the bluetooth connection to poll the RSSI from a remote device
 */
public class RssiPoller implements Runnable {
    public final BleConnection connection;

    public RssiPoller(BleConnection ble){
        this.connection = ble;
    }

    @Override
    public void run() {
        if (BleConnection.getGatt(connection) != null && BleConnection.getAdapter(connection) != null && BleConnection.connected) {
            try {
                BleConnection.getGatt(connection).readRemoteRssi();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed request stops polling by removing any queued run of this poller instead
                // of rescheduling.
                BleConnection.getHandler(connection).removeCallbacks(this);
                return;
            }
            connection.startRssiPolling(BleConnection.getRssiInterval(connection));
        } else {
            // Once disconnected, clears the polling flag and cancels queued runs so the loop ends.
            BleConnection.setPolling(connection, false);
            BleConnection.getHandler(connection).removeCallbacks(this);
        }
    }
}
