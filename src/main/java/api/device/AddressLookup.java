package api.device;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.DevicesCallback;
import app.net.callback.DevicesRawCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Refreshes the current user's device in the user device store.
 */
public class AddressLookup {

    /**
     * The device with this sim id, for an enterprise login.
     */
    public static void queryDeviceBySim(Context context, boolean showLoading, String userId, String simId, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetDeviceBySimId", "custid", userId, "macid", simId, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new DevicesCallback(context, callback));
    }

    /**
     * The devices of the user, for a personal login.
     */
    public static void queryDevicesByUser(Context context, boolean showLoading, String userId, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetDevicesByUserId", "custid", userId, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new DevicesRawCallback(context, callback));
    }
}
