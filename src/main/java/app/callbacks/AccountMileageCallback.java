/*
 * Receives mileage data for an account, or an error message string instead.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;

public interface AccountMileageCallback {
    void onAccountMileage(AllAccMileFromAccount.AccMileFromAccountData data);
    void onAccountMileageError(String message);
}
