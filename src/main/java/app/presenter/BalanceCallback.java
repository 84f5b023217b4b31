/*
 * Handles the balance reply for a BalanceFetcher. It takes the first balance entry and copies its
 * phone and SMS unit prices into static AppConfig fields when they are non-empty and numeric. It
 * then passes the entry back through onBalanceLoaded, and on error it shows the message.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

import java.util.List;

import app.util.AppConfig;
import network.callback.TypedCallback;

public class BalanceCallback extends TypedCallback.TypedCallbackAdapter {

    public final BalanceFetcher callback;
    public final Context context;

    public BalanceCallback(BalanceFetcher callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        AllBalance b = (AllBalance) response;
        List<AllBalance.Balance> bal = b.getData();
        // An empty list returns early, so onBalanceLoaded is not called and the caller receives
        // nothing.
        if (bal.size() <= 0) return;
        AllBalance.Balance balance = bal.get(0);

        // A non-numeric price is skipped, and AppConfig keeps its previous value.
        if (!TextUtils.isEmpty(balance.PhoneUnitPrice) && BalanceFetcher.isNumeric(balance.PhoneUnitPrice)) {
            AppConfig.placeholderText = balance.PhoneUnitPrice;
        }
        if (!TextUtils.isEmpty(balance.SMSUnitPrice) && BalanceFetcher.isNumeric(balance.SMSUnitPrice)) {
            AppConfig.stateText = balance.SMSUnitPrice;
        }
        if (!TextUtils.isEmpty(balance.ServicePrice) && BalanceFetcher.isNumeric(balance.ServicePrice)) {
            String servicePrice = balance.ServicePrice;
        }
        callback.onBalanceLoaded(balance);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        callback.showMessage(context, msg);
    }
}
