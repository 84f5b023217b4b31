/*
 * Presenter that holds only its context, in both ctx and the inherited field; it does not store
 * the EmptyCallback.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.EmptyCallback;

public class SaveSettingPresenter extends BasePresenter {
    public final Context ctx;

    public SaveSettingPresenter(Context context, EmptyCallback callback) {
        ctx = context;
        this.context = context;
    }
}
