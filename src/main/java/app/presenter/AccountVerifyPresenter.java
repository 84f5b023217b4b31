/*
 * Forwards the result of the inherited SMS verification flow to the account callback; the
 * reset-password callbacks also use the context and callback kept here.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.AccountCallback;

public class AccountVerifyPresenter extends SmsVerifier {
    public final Context appContext;
    public AccountCallback listener;

    public AccountVerifyPresenter(Context context, AccountCallback callback) {
        super(context);
        this.appContext = context;
        this.listener = callback;
    }

    @Override
    public void onVerifyResult(boolean switchOk) {
        // The verification outcome goes straight to setLoggedIn, so true marks the user as logged
        // in and false does not.
        listener.setLoggedIn(switchOk);
    }

}
