package support.helper;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;
import com.google.gson.Gson;

import network.callback.TypedCallback;

/**
 * Keeps the reply of the version check and hands device list replies on to be stored.
 */
public class AddressLookup {

    /**
     * Keeps the version for the update, about and share screens
     * (shared.support.data.local.store.AddressLookup reads it).
     */
    public static void lookupVersion(Context context, AllLastAppVersionData.Version version) {
        context.getSharedPreferences("app_version", Context.MODE_PRIVATE).edit()
                .putString("last_version", new Gson().toJson(version)).apply();
    }

    public static void lookupAddresses(Context context, AllDevicesRaw devices, boolean fromCache, TypedCallback listener) {
        util.address.AddressLookup.lookup(context, devices, fromCache, listener);
    }
}
