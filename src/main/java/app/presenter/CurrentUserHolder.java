/*
 * Presenter that holds the context, the action view and the user that LoginHelper reports when the
 * holder is built. RefreshCallback2 reports to this view.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libcomentity.User;

import app.callbacks.ActionCallback;
import app.login.LoginHelper;

public class CurrentUserHolder extends BasePresenter {
    public final Context context22;
    public final ActionCallback view;
    public User user;

    public CurrentUserHolder(Context context, ActionCallback view) {
        this.context22 = context;
        this.context = context;
        this.view = view;
        this.user = LoginHelper.getCurrentUser(context);
    }
}
