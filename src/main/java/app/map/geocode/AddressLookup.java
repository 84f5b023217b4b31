package app.map.geocode;

import android.content.Context;

import network.callback.TypedCallback;

/**
 * Addresses of the rows of the stop, alarm and video lists.
 */
public class AddressLookup {

    public static void loadAddress(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        address.AddressLookup.lookup(context, showLoading, lat, lng, mapType, callback);
    }
}
