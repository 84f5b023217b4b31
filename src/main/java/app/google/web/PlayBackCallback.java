/*
 * Receives the outcome of a request whose result belongs in GoogleJsPlayBackAct's addrText. On
 * success the result is shown; on failure the text is cleared.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class PlayBackCallback extends TypedCallback.TypedCallbackAdapter {
    public final GoogleJsPlayBackAct activity;

    public PlayBackCallback(GoogleJsPlayBackAct owner) {
        this.activity=owner;
    }

    @Override
    public void onSuccess(Object result) {
        // Views may only be changed on the UI thread, so both outcomes are posted through
        // runOnUiThread instead of setting the text here.
        activity.runOnUiThread(new SetLocationTextTask(this,result));
    }

    @Override
    public void onError(NetworkReasonEnums enums, String message) {
        activity.runOnUiThread(new ClearLocationTextTask(this));
    }
}
