package api.service;

import android.content.Context;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.CmdResultsCallback;
import app.net.callback.DevicesCallback;
import app.net.callback.RawDevicesCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Device lists, command sending and command results of the device screen.
 */
public class AddressLookup {

    /**
     * Whether the device has answered command cmdNo; the reply is an AllCmdResults.
     */
    public static void fetchCmdResult(Context context, boolean showLoading, String macId, String cmdNo, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetCmdResponse", "macid", macId, "cmdNo", cmdNo);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new CmdResultsCallback(callback));
    }

    /**
     * All devices bound to the user, kept in the device store with their groups.
     */
    public static void fetchDeviceBinding(Context context, boolean showLoading, String userId, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetDevicesByUserId", "custid", userId, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new RawDevicesCallback(context, callback));
    }

    /**
     * The device with this sim id, kept in the user device store.
     */
    public static void fetchDeviceInfo(Context context, boolean showLoading, String userId, String simId, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetDeviceBySimId", "custid", userId, "macid", simId, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new DevicesCallback(context, callback));
    }

    /**
     * The user's devices with their current state, kept in the user device store.
     */
    public static void fetchDeviceStatus(Context context, boolean showLoading, String userId, String mapType, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "GetDevicesByUserId", "custid", userId, "mapType", mapType);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new DevicesCallback(context, callback));
    }

    public static void sendCommand(Context context, boolean showLoading, CmdEntity cmd, TypedCallback callback) {
        app.command.AddressLookup.sendCommand(context, showLoading, cmd, callback);
    }
}
