/*
 * Saves circular geofences and looks up the address of a point, reporting through callbacks built
 * on this controller. saveFence sends the fence fields as CircularFenceSave parameters.
 * uploadFence passes the whole fence to AddressLookup.saveDefence, and fetchAddress asks
 * AddressLookup for the address at a coordinate.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import java.util.Map;

import app.callbacks.DeviceCallback;
import app.device.poll.MapSelector;
import app.http.request.HttpClientManager;
import app.net.callback.StringSendCallback;
import util.StringUtils;
import remote.api.AddressLookup;

public class FenceController extends BasePresenter {
    public final Context context;
    public final DeviceCallback view;

    public FenceController(Context context, DeviceCallback view) {
        this.context = context;
        this.view = view;
    }

    public void saveFence(AllDefence.Defence f) {
        // Both save methods overwrite the fence's map type with the current static MapSelector
        // value, which changes the caller's object.
        f.setMapType(MapSelector.mapType);
        Context context = this.context;
        ErrorHandlerCallback callback = new ErrorHandlerCallback(this);
        Map params = StringUtils.mapOf((Object) "method", (Object) "CircularFenceSave");
        // Each value is concatenated onto an empty string, so a null field is sent as the text
        // null and a number as its decimal form.
        params.put("MacId", "" + f.getMacId());
        params.put("MapType", "" + f.getMapType());
        params.put("FenceName", "" + f.getFenceName());
        params.put("Status", "" + f.getStatus());
        params.put("Lat", "" + f.getLat());
        params.put("Lng", "" + f.getLng());
        params.put("Radius", "" + f.getRadius());
        // Height is always sent as 0 for these circular fences.
        params.put("Height", "0");

        HttpClientManager.getInstance()
                .sendRequest(context,"/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, params, true, false,
                        new StringSendCallback(callback, context));
    }

    public void uploadFence(AllDefence.Defence f) {
        f.setMapType(MapSelector.mapType);
        AddressLookup.saveDefence(context, true, f, new ToastErrorCallback(this));
    }

    public void fetchAddress(double lat, double lng) {
        String mapType = MapSelector.mapType;
        // The coordinates are sent together with the current MapSelector map type, and
        // StringResultCallback receives the reply.
        AddressLookup.lookupAddress(context, false, lat, lng, mapType, new StringResultCallback(this));
    }
}
