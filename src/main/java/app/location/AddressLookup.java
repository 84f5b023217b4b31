package app.location;

import android.content.Context;

import network.callback.TypedCallback;

/**
 * Speed, heading and address of the device shown in the map bubble.
 */
public class AddressLookup {

    public static String formatMotion(Context context, double speed, float heading) {
        return lib.motion.AddressLookup.formatSpeedDirection(context, speed, heading);
    }

    public static void lookup(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        address.AddressLookup.lookup(context, showLoading, lat, lng, mapType, callback);
    }
}
