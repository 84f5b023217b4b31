/*
 * Response callback that ignores the page's answer; JsHandlerTask hands it over when it sends data
 * that needs no reply.
 */
package app.google.web;

import app.web.bridge.MessageCallback;

public class EmptyResponseCallback implements MessageCallback {

    public EmptyResponseCallback(JsHandlerTask owner) {

    }

    @Override
    public void onResult(String data) {

    }
}
