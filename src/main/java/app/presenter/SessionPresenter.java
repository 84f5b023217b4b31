/*
 * Session presenter on top of SmsVerifier that forwards each verification result to its
 * SessionCallback as the session's active state. PwdResetCallback also uses its context and
 * callback.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.SessionCallback;

public class SessionPresenter  extends SmsVerifier {

    public SessionCallback callback;
    public final Context context;

    public SessionPresenter(Context context, SessionCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onVerifyResult(boolean active) {
        this.callback.setSessionActive(active);
    }
}
