/*
 * Holds the context and FlagCallback for settings. It sends no request itself;
 * SettingResultCallback uses its context33 to show result messages.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.FlagCallback;

public class SettingPresenter2 extends BasePresenter {

    public final Context context33;
    public final FlagCallback certainCallback;

    public SettingPresenter2(Context context, FlagCallback certainCallback){
        this.context33 = context;
        this.context = context;
        this.certainCallback = certainCallback;
    }

}
