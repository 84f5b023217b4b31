/*
 * Runnable that asks the wallet presenter to load the balance, using the activity held by the
 * WalletEventListener that posted it.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.WalletAct;

public class WalletRefreshTask implements Runnable {
    private final WalletEventListener host;

    public WalletRefreshTask(WalletEventListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        WalletAct.getWalletPresenter(host.activity).loadBalance(host.activity.getActivity());
    }
}
