/*
 * Subclasses Gson's TypeToken so DataAndPlaceOrder is available as a runtime Type.
 */
package app.net.callback;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import com.google.gson.reflect.TypeToken;

public final class DataAndPlaceOrderTypeToken extends TypeToken<DataAndPlaceOrder> {
}
