/*
 * Captures DataAndPlaceOrder as a runtime type token for Gson deserialization.
 */
package app.net.callback;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

public final class OrderDataTypeToken extends TypeToken<DataAndPlaceOrder> {
}
