package app.net.callback;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token used to deserialize into DataAndPlaceOrder.
 */
public final class OrderTypeToken extends TypeToken<DataAndPlaceOrder> {
}
