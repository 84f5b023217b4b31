package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
        assertEquals(3, act.feeAdapter.getCount());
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

    /** SIM card recharge: the 10.00 line, which the balance (20.00) covers, is paid from the balance, which drops to 10.00. */
    @Test
    public void simRechargeTheBalanceCoversIsPaidFromIt() throws Exception {
        selectFirstDevice();
        Intent sim = new Intent(RuntimeEnvironment.getApplication(), RenewalOfServiceChargesAct.class).putExtra("flag", "sim");
        final RenewalOfServiceChargesAct act = Robolectric.buildActivity(RenewalOfServiceChargesAct.class, sim).setup().get();
        waitFor(() -> act.feeAdapter.getCount() == 3);
        act.feeListView.performItemClick(null, 2, 2);
        act.rechargeButton.performClick();
        // the app asks for the order's state 2 s after placing it
        waitFor(() -> act.serviceChargePresenter.handler.hasMessages(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> act.serviceChargePresenter.paySucceeded);
        assertEquals(act.getString(R.string.com_deal_with_success), ShadowToast.getTextOfLatestToast());

        final WalletAct wallet = Robolectric.buildActivity(WalletAct.class).setup().get();
        String unit = wallet.getString(R.string.str_money_unit);
        waitFor(() -> !wallet.balanceText.getText().toString().startsWith("--"));
        assertEquals("10.00" + unit, wallet.balanceText.getText().toString());
    }
}
