package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import f.e.a.pay.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class RenewalOfServiceChargesActTest extends LoggedInTestBase {

    /**
     * The renewal lists the device's service plans with the first chosen; the balance (20.00) does not
     * cover the plan (30.00), so the order goes to WeChat pay, which the stand-in never pays.
     */
    @Test
    public void renewalBeyondBalanceGoesToWeChatAndStaysUnpaid() throws Exception {
        WeChatPay.payListener = null;
        selectFirstDevice();
        final RenewalOfServiceChargesAct act = Robolectric.buildActivity(RenewalOfServiceChargesAct.class).setup().get();
        assertTrue(act.deviceNumText.getText().toString().contains("Car 1"));
        waitFor(() -> act.feeAdapter.selectedItem != null);
        assertEquals(2, act.feeAdapter.getCount());
        assertEquals("30.00", act.feeAdapter.selectedItem.Price);

        act.rechargeButton.performClick();
        waitFor(() -> WeChatPay.payListener != null);
        assertTrue(WeChatPay.payListener != null);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(act.serviceChargePresenter.paySucceeded);
        assertNotEquals(act.getString(R.string.com_deal_with_success), ShadowToast.getTextOfLatestToast());
    }
}
