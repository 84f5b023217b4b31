/*
 * Presenter that starts a balance load as soon as it is constructed and passes the loaded balance
 * unchanged to its BalanceCallback view.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.BalanceCallback;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

public class BalancePresenter extends BalanceFetcher {
    public final BalanceCallback view;

    public BalancePresenter(Context context, BalanceCallback view) {
        super();
        this.view = view;
        // The view is assigned first, so a balance delivered during this call already has
        // somewhere to go.
        this.loadBalance(context);
    }

    @Override
    public void onBalanceLoaded(AllBalance.Balance balance) {
        this.view.onBalance(balance);
    }
}
