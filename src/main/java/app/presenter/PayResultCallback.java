/*
 * Reacts to the payment result code for one placed order. It shows a message for each known
 * outcome and, on success, starts a delayed recharge-state check for that order.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;

import f.e.a.pay.WeChatPay;

public class PayResultCallback implements WeChatPay.PayCallback {
    public final OrderPresenter owner;
    /**
     * The placed order, kept so its OrderId can be checked after the payment succeeds.
     */
    public final DataAndPlaceOrder order;

    public PayResultCallback(OrderPresenter orderPresenter, DataAndPlaceOrder data) {
        this.owner = orderPresenter;
        this.order = data;
    }

    @Override
    public void onPayResult(int resultCode) {
        // -2 means cancelled, -1 failed, 0 succeeded and 800 repeated order id; any other code
        // shows nothing.
        if (resultCode != -2) {
            if (resultCode != -1) {
                if (resultCode != 0) {
                    if (resultCode == 800) {
                        Context context = owner.appContext;
                        String message = context.getString(R.string.str_pay_orderid_repeat);
                        owner.showMessage(context, message);
                    }
                    return;
                }
                Context context = owner.appContext;
                String message = context.getString(R.string.str_pay_success);
                owner.showMessage(context, message);
                // On success the repository is sent a null equipment update before the loading
                // dialog appears.
                owner.repository.onEquipmentUpdate(null);

                // The loading dialog text is set before show, so it never appears with stale text.
                owner.loadingDialog.contentView.setText(owner.appContext.getString(R.string.com_we_are_working_hard_for_you));
                owner.loadingDialog.dialog.show();
                // The recharge-state action is set before delayResult runs with this order's id.
                owner.orderAction = "GetShopMallsRechargeState";
                owner.delayResult(order.OrderId);
                return;
            }
            Context context = owner.appContext;
            String message = context.getString(R.string.str_pay_failure);
            owner.showMessage(context, message);
            return;
        }
        Context context = owner.appContext;
        String message = context.getString(R.string.str_pay_cancel);
        owner.showMessage(context, message);
    }
}
