package util.address;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;

import app.net.callback.DeviceInfoBuilder;
import network.callback.TypedCallback;

/**
 * Turns a device list reply into stored DeviceInfo rows and reports through the listener.
 */
public class AddressLookup {

    /**
     * fromCache true keeps the rows in the user's device store, false in the device store with
     * the groups (see DeviceInfoBuilder).
     */
    public static void lookup(Context context, AllDevicesRaw devices, boolean fromCache, TypedCallback listener) {
        new DeviceInfoBuilder(devices, context, listener, fromCache).run();
    }
}
