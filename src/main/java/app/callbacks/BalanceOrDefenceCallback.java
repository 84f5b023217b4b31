/*
 * Delivers either a balance entry or a GPS user defence entry, each through its own method.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserDefence;

public interface BalanceOrDefenceCallback {

    void onBalance(AllBalance.Balance balance);

    void onDefence(AllGpsUserDefence.GpsUserDefence defence);
}
