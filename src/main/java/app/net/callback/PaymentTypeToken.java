package app.net.callback;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for deserializing into DataAndPlaceOrder.Payment.
 * Subclassing TypeToken keeps the nested Payment type available to Gson at runtime.
 */
public final class PaymentTypeToken extends TypeToken<DataAndPlaceOrder.Payment> {
}
