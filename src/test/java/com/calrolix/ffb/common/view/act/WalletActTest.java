package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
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
public class WalletActTest extends LoggedInTestBase {

    /** The wallet shows the seeded balance; the bill screen lists the seeded bills, newest first. */
    @Test
    public void walletShowsBalanceAndBills() throws Exception {
        final WalletAct wallet = Robolectric.buildActivity(WalletAct.class).setup().get();
        String unit = wallet.getString(R.string.str_money_unit);
        waitFor(() -> wallet.balanceText.getText().toString().equals("20.00" + unit));
        assertEquals("20.00" + unit, wallet.balanceText.getText().toString());

        final BillAct bills = Robolectric.buildActivity(BillAct.class).setup().get();
        waitFor(() -> bills.adapter.getCount() > 0);
        assertEquals(2, bills.adapter.getCount());
        assertEquals("SMS alarm", bills.adapter.bills.get(0).getContent());
    }

    /**
     * No amount only asks for one; a recharge places an order and hands it to WeChat pay, which the
     * stand-in never pays, so no success is shown and the screen stays.
     */
    @Test
    public void rechargeOrderGoesToWeChatAndStaysUnpaid() throws Exception {
        WeChatPay.payListener = null;
        final WalletRechargeAct act = Robolectric.buildActivity(WalletRechargeAct.class).setup().get();
        waitFor(() -> act.rechargePresenter.saleWare != null);
        act.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.please_enter_the_amount), ShadowToast.getTextOfLatestToast());
        assertTrue(WeChatPay.payListener == null);

        act.moneyEditText.setText("50");
        act.submitButton.performClick();
        waitFor(() -> WeChatPay.payListener != null);
        assertTrue(WeChatPay.payListener != null);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(act.getString(R.string.str_pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(false, act.isFinishing());
    }
}
