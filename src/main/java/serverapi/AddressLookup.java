package serverapi;

import android.content.Context;

import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.StringReplyCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Addresses and settings of the geofence list.
 */
public class AddressLookup {

    public static void resolveAddress(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        address.AddressLookup.lookup(context, showLoading, lat, lng, mapType, callback);
    }

    /**
     * Saves the changed fence (its id, status and map type with the rest of its values).
     */
    public static void updateDefence(Context context, boolean showLoading, AllDefence.Defence defence, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "CircularFenceUpdate", "Id", defence.getId(),
                "MacId", defence.getMacId(), "MapType", defence.getMapType(), "FenceName", defence.getFenceName(),
                "Status", defence.getStatus(), "Lat", defence.getLat(), "Lng", defence.getLng(),
                "Radius", defence.getRadius(), "Height", "0");
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new StringReplyCallback(callback, context));
    }
}
