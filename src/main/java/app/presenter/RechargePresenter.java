/*
 * Recharges a user account. First it loads the sale ware to buy, then it places an order for an
 * amount and hands the returned payment data to WeChat Pay. recharge needs saleWare to be set;
 * when it is not, it reloads the sale ware and places no order. The order reply comes back through
 * OrderCallback, and the payment result through PayResultListener.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllSaleWare;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;

import app.callbacks.DataCallback;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.net.callback.PlaceOrderCallback;
import f.e.a.pay.WeChatPay;
import app.util.AppConfig;
import util.StringUtils;

import java.util.Map;

public class RechargePresenter extends BasePresenter {
    public final Context appContext;
    public final DataCallback view;

    /**
     * The ware a recharge order is placed for; recharge sends its id as "wareId".
     */
    public AllSaleWare.SaleWare saleWare;
    /**
     * The last amount passed to recharge, stored even when no order is placed.
     */
    public double amount = 0.00;

    public RechargePresenter(Context context, DataCallback callback) {
        this.appContext = context;
        view = callback;
    }

    public void loadSaleWare(boolean force) {
        User user = LoginHelper.getCurrentUser(appContext);
        // No logged-in user means no request.
        if(user == null)
            return;

        Context context = appContext;
        String userId = user.getUserId();
        // The force flag goes to SaleWareCallback with the presenter.
        SaleWareCallback presenterCallback = new SaleWareCallback(this, force);
        final Map<String, String> params = StringUtils.mapOf("method", "GetRechargeSaleWare", "userId", userId);

        HttpClientManager.getInstance().sendRequest(
                context,
                "/GetDateServices.asmx/GetDate",
                true,
                RequestMethod.GET,
                Priorities.NORMAL,
                params,
                true,
                false,
                new app.net.callback.SaleWareCallback(presenterCallback, context));
    }

    /**
     * The amount is stored before the checks, so it keeps the latest value even on the reload
     * path.
     */
    public void recharge(double money){
        this.amount = money;
        // A missing sale ware or empty id sends the flow to loadSaleWare(true); the order is not
        // retried by this call.
        if(saleWare != null && !TextUtils.isEmpty(saleWare.getId())){
            User user = LoginHelper.getCurrentUser(appContext);
            if(user == null)
                return;

            String wareId = saleWare.getId();
            String userId = user.getUserId();
            String payAppId = AppConfig.wxAppId;
            Context context = appContext;
            OrderCallback orderCallback = new OrderCallback(this);
            String url = String.format("%s/GetDateServices.asmx/GetDate", "");
            final Map<String, String> params = StringUtils.mapOf("method", "RechargePlaceAnOrder");

            // The amount is sent in hundredths, rounded to the nearest hundredth. For example, 12.5 becomes
            // 1250.
            int count = (int) Math.round(money * 100);
            // Every parameter is added as a string by prefixing it with "".
            params.put("count", "" + count);
            params.put("wareId", "" + wareId);
            params.put("accountId", "" + userId);
            params.put("payAppId", "" + payAppId);
            // The payment type is always "APP".
            params.put("payType", new StringBuilder().append("APP").append("").toString());

            HttpClientManager.getInstance().requestAsync(
                    context,
                    url,
                    true,
                    RequestMethod.GET,
                    Priorities.NORMAL,
                    params,
                    true,
                    false,
                    new PlaceOrderCallback(orderCallback, context));
        } else {
            loadSaleWare(true);
        }
    }

    /**
     * Starts WeChat payment for a placed order, or reports failure when the order came back
     * without payment data.
     */
    public void payOrder(DataAndPlaceOrder data) {
        DataAndPlaceOrder.Payment payment = data.payment;
        if(payment == null){
            // The message joins the "order failed" and "please try again" strings with a comma.
            String message = String.format(appContext.getString(R.string.com_order_failed) + ",%s", appContext.getString(R.string.str_please_try_again));
            showMessage(appContext, message);
        }else {
            // The payment fields pass straight through from the server's reply, with the fixed
            // package value "Sign=WXPay".
            WeChatPay.create(
                    appContext,
                    payment.appid,
                    payment.partnerid,
                    payment.prepayid,
                    payment.noncestr,
                    payment.timestamp,
                    "Sign=WXPay",
                    payment.sign,
                    "",
                    new PayResultListener(this)).sendPayRequest();
        }
    }
}
