/*
 * Delivers one AllBalance.Balance entry to its implementer.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

public interface BalanceCallback {

    void onBalance(AllBalance.Balance balance);
}
