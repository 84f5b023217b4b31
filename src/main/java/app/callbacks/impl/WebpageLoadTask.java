/*
 * Runnable that loads the URL carried in a ChangeAnswerEvent's object field into the webpage
 * activity's WebView.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

import app.event.ChangeAnswerEvent;

public class WebpageLoadTask implements Runnable {
    private final WebpageEventListener host;
    private final ChangeAnswerEvent event;

    public WebpageLoadTask(WebpageEventListener host, ChangeAnswerEvent event) {
        this.host = host;
        this.event = event;
    }

    @Override
    public void run() {
        // The object field must hold a String; any other type raises a ClassCastException.
        String url = (String) event.object;
        WebpageMoreAct.getWebView(host.activity).loadUrl(url);
    }
}
