package lib.util;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.Gson;

import app.net.callback.OrderDataTypeToken;
import app.net.callback.OrderTypeToken;
import app.net.callback.PaymentDataTypeToken;
import app.net.callback.PaymentTypeToken;
import network.callback.TypedCallback;

/**
 * Order replies of the WeChat renewal and extension payments, and device list replies.
 */
public class AddressLookup {

    /**
     * As common.util.json.parse.lookup.AddressLookup.parsePlaceOrder, for the renewal payment.
     */
    public static DataAndPlaceOrder parseOrder(String json) {
        Gson gson = new Gson();
        DataAndPlaceOrder order = gson.fromJson(json, new OrderTypeToken().getType());
        if (order.payment == null && order.Data != null && order.Data.trim().startsWith("{")) {
            order.payment = gson.fromJson(order.Data, new PaymentTypeToken().getType());
        }
        return order;
    }

    /**
     * As parseOrder, for the extension payment.
     */
    public static DataAndPlaceOrder parseAltOrder(String json) {
        Gson gson = new Gson();
        DataAndPlaceOrder order = gson.fromJson(json, new OrderDataTypeToken().getType());
        if (order.payment == null && order.Data != null && order.Data.trim().startsWith("{")) {
            order.payment = gson.fromJson(order.Data, new PaymentDataTypeToken().getType());
        }
        return order;
    }

    public static void handleRawDevices(Context context, AllDevicesRaw devices, boolean fromCache, TypedCallback listener) {
        util.address.AddressLookup.lookup(context, devices, fromCache, listener);
    }
}
