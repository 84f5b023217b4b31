/*
 * Handles the mileage reply for the custom time dialog: the first entry goes to the host, and an
 * error is both shown and reported to the host.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;

import java.util.List;

import network.callback.TypedCallback.TypedCallbackAdapter;

public class MileageCallback extends TypedCallbackAdapter<AllAccMileFromAccount> {
    public final CustomTimeDialog owner;

    public MileageCallback(CustomTimeDialog timeDialog) {
        owner = timeDialog;
    }

    @Override
    public void onSuccess(AllAccMileFromAccount allAccMileFromAccount) {
        List<AllAccMileFromAccount.AccMileFromAccountData> data = allAccMileFromAccount.getData();
        // Only the first entry is used; an empty list leaves the host uncalled.
        if(data.size() > 0) {
            AllAccMileFromAccount.AccMileFromAccountData account = data.get(0);
            owner.host.onAccountMileage(account);
        }
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {
        // The error is shown to the user and also passed on, so the host can react to the failed
        // load.
        owner.showMessage(owner.context, errorMsg);
        owner.host.onAccountMileageError(errorMsg);
    }
}
