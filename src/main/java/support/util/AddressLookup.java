package support.util;

import android.content.Context;

import network.callback.TypedCallback;

/**
 * Language and addresses for the playback screen.
 */
public class AddressLookup {

    public static String getLanguage(Context context) {
        return util.system.locale.lookup.helper.AddressLookup.getLanguage(context);
    }

    public static void reverseGeocode(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        address.AddressLookup.lookup(context, showLoading, lat, lng, mapType, callback);
    }
}
