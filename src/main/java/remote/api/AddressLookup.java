package remote.api;

import android.content.Context;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.StringPassCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Commands, fences, addresses and the unit tree.
 */
public class AddressLookup {

    public static void lookupAddress(Context context, boolean showLoading, double lat, double lng, String mapType, TypedCallback callback) {
        address.AddressLookup.lookup(context, showLoading, lat, lng, mapType, callback);
    }

    /**
     * Saves the edited fence: the fence of its Id is updated.
     */
    public static void saveDefence(Context context, boolean showLoading, AllDefence.Defence defence, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "CircularFenceUpdate", "Id", defence.getId(),
                "MacId", defence.getMacId(), "MapType", defence.getMapType(), "FenceName", defence.getFenceName(),
                "Status", defence.getStatus(), "Lat", defence.getLat(), "Lng", defence.getLng(),
                "Radius", defence.getRadius(), "Height", "0");
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new StringPassCallback(callback, context));
    }

    /**
     * Loads the devices of the chosen tree node into the device store (as for the unit refresh).
     */
    public static void saveTree(Context context, boolean showLoading, String treeId, String mapType, TypedCallback callback) {
        app.api.AddressLookup.fetchUnitBinding(context, showLoading, treeId, mapType, callback);
    }

    public static void sendCommand(Context context, boolean showLoading, CmdEntity cmd, TypedCallback callback) {
        app.command.AddressLookup.sendCommand(context, showLoading, cmd, callback);
    }
}
