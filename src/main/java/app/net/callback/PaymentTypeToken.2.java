package app.net.callback;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for deserializing into DataAndPlaceOrder.Payment.
 */
public final class PaymentTypeToken extends TypeToken<DataAndPlaceOrder.Payment> {
}
