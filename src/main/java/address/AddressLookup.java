package address;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.TextResultCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Address of a point, from the platform's reverse geocoding.
 */
public class AddressLookup {

    /**
     * Asks the platform for the address at lat, lng, given in the coordinates of the map type
     * ("BAIDU", "GOOGLE" ...). The reply is the address text and goes to the callback unchanged.
     */
    public static void lookup(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetAddressByLatlng", "lat", lat, "lng", lng, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, true, new TextResultCallback(callback, context));
    }
}
