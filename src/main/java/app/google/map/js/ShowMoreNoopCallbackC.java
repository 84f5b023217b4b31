/*
 * Message callback with an empty onResult, so replies are dropped; the fragment constructor
 * argument is not kept.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import app.web.bridge.MessageCallback;

public class ShowMoreNoopCallbackC implements MessageCallback {
    public ShowMoreNoopCallbackC(GoogleJsShowMoreDeviceFrag f) {
    }

    @Override
    public void onResult(String data) {
    }
}
