/*
 * Sends one string to the play back page through the bridge handler named "javascriptHandler" and
 * ignores the reply. Run it on the UI thread, as WebView calls require.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class JsHandlerTask implements Runnable {

    public final GoogleJsPlayBackAct activity;
    public final String data;

    public JsHandlerTask(GoogleJsPlayBackAct owner, String data) {
        this.activity=owner;
        this.data = data;
    }

    @Override
    public void run() {
        activity.webView.callHandler("javascriptHandler", this.data, new EmptyResponseCallback(this));
    }
}
