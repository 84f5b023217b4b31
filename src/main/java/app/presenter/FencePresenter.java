/*
 * Holds the context and success view that FenceSaveCallback reports to.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.SuccessCallback;

public class FencePresenter extends BasePresenter{
    public final Context context;
    public final SuccessCallback view;
    public FencePresenter(Context context, SuccessCallback callback) {
        this.context = context;
        this.view = callback;
    }
}
