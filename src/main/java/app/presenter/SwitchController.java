/*
 * Passes the result of the inherited SMS verification straight to TokenCallback.setEnabled, so a
 * true result enables it and a false result disables it.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.TokenCallback;

public class SwitchController extends SmsVerifier{

    public final Context context32;
    public final TokenCallback callback;

    public SwitchController(Context context, TokenCallback c){
        super(context);
        this.context32 = context;
        this.callback= c;
    }
    @Override
    public void onVerifyResult(boolean legit) {
        callback.setEnabled(legit);
    }
}
