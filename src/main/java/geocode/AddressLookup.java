package geocode;

import android.content.Context;

import network.callback.TypedCallback;

/**
 * Address of an alarm message's position.
 */
public class AddressLookup {

    public static void lookupAddress(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        address.AddressLookup.lookup(context, showLoading, lat, lng, mapType, callback);
    }
}
