/*
 * Holds the context and path-callback view that LoginCallback and PasswordCallback use to report
 * account results and show messages.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.PathCallback;

public class AccountPresenter extends BasePresenter {
    public final Context context;
    public final PathCallback view;

    public AccountPresenter(Context context, PathCallback callback) {
        this.context = context;
        this.view = callback;
    }
}
