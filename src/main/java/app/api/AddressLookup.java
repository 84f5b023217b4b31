package app.api;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.RawDevicesCallback;
import app.net.callback.StringCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Requests of the device list and device settings screens.
 */
public class AddressLookup {

    /**
     * The devices of the unit (tree node or user) unitId, kept in the device store with the groups.
     */
    public static void fetchUnitBinding(Context context, boolean showLoading, String unitId, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetDevicesByUserId", "custid", unitId, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new RawDevicesCallback(context, callback));
    }

    public static String getLanguage(Context context) {
        return util.system.locale.lookup.helper.AddressLookup.getLanguage(context);
    }

    /**
     * Sets one field (e.g. "fullName", "platenumber") of the device with this sim id.
     */
    public static void updateDeviceInfo(Context context, String simId, String fieldName, String value, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "SetDeviceInfo", "macid", simId, "fieldName", fieldName, "fieldValue", value);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new StringCallback(callback, context));
    }
}
