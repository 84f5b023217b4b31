package lookup;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import network.callback.TypedCallback;

/**
 * Device list replies, server error texts and the kept version for the update flow.
 */
public class AddressLookup {

    /**
     * Keeps the version as the last known one (the installer marks it as taken first).
     */
    public static void apply(Context context, AllLastAppVersionData.Version version) {
        support.helper.AddressLookup.lookupVersion(context, version);
    }

    public static void buildDeviceInfo(Context context, AllDevicesRaw devices, boolean fromCache, TypedCallback callback) {
        util.address.AddressLookup.lookup(context, devices, fromCache, callback);
    }

    public static String getErrorMessage(Context context, String code) {
        return common.util.network.address.tools.AddressLookup.getErrorMessage(context, code);
    }
}
