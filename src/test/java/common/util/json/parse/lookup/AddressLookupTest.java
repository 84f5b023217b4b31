package common.util.json.parse.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;

import org.junit.Test;

public class AddressLookupTest {

    @Test
    public void paymentIsReadFromThePaymentObjectOrFromDataText() {
        DataAndPlaceOrder order = AddressLookup.parsePlaceOrder(
                "{\"OrderId\":\"42\",\"payment\":{\"appid\":\"a\",\"prepayid\":\"p\",\"packages\":\"Sign=WXPay\"}}");
        assertEquals("42", order.OrderId);
        assertEquals("p", order.payment.prepayid);
        assertEquals("Sign=WXPay", order.payment.packages);

        order = AddressLookup.parsePlaceOrder("{\"OrderId\":\"7\",\"Data\":\"{\\\"sign\\\":\\\"s\\\"}\"}");
        assertEquals("s", order.payment.sign);

        // No payment block: the caller reports a failed order.
        order = AddressLookup.parsePlaceOrder("{\"OrderId\":\"8\",\"Data\":\"ok\"}");
        assertEquals("ok", order.Data);
        assertNull(order.payment);
    }
}
