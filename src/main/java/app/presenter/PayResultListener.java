/*
 * Turns a WeChat payment result code into a user message for RechargePresenter, and on success
 * also calls the view's onData with null.
 */
package app.presenter;

import android.content.Context;

import f.e.a.pay.WeChatPay;
import com.calrolix.ffb.common.R;

public class PayResultListener implements WeChatPay.PayCallback {
    public final RechargePresenter owner;

    public PayResultListener(RechargePresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPayResult(int code) {
        Context context;
        // Each handled code shows its matching string: 0 success, -1 failure, -2 cancel, 800
        // repeated order id; any other code is ignored and no message appears.
        switch(code) {
            case 0: {
                context = this.owner.appContext;
                this.owner.showMessage(context, context.getString(R.string.str_pay_success));
                // Only success notifies the view, and it passes null as the data.
                this.owner.view.onData(null);
                return;
            }
            case -1: {
                context = this.owner.appContext;
                this.owner.showMessage(context, context.getString(R.string.str_pay_failure));
                return;
            }
            case -2: {
                context = this.owner.appContext;
                this.owner.showMessage(context, context.getString(R.string.str_pay_cancel));
                return;
            }
            case 800: {
                context = this.owner.appContext;
                this.owner.showMessage(context, context.getString(R.string.str_pay_orderid_repeat));
                return;
            }
        }
    }
}
