package app.net.callback;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token targeting DataAndPlaceOrder.Payment for deserialization.
 */
public final class PaymentDataTypeToken extends TypeToken<DataAndPlaceOrder.Payment> {
}
