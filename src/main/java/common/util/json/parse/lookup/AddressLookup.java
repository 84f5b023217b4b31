package common.util.json.parse.lookup;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.Gson;

import app.net.callback.DataAndPlaceOrderTypeToken;
import app.net.callback.PaymentTypeToken;

/**
 * Reads the "data" object of the recharge order reply.
 */
public class AddressLookup {

    /**
     * The order's OrderId, Data and payment; when the reply has no "payment" object but its Data
     * text is a JSON object, the WeChat pay parameters are read from Data.
     */
    public static DataAndPlaceOrder parsePlaceOrder(String json) {
        Gson gson = new Gson();
        DataAndPlaceOrder order = gson.fromJson(json, new DataAndPlaceOrderTypeToken().getType());
        if (order.payment == null && order.Data != null && order.Data.trim().startsWith("{")) {
            order.payment = gson.fromJson(order.Data, new PaymentTypeToken().getType());
        }
        return order;
    }
}
