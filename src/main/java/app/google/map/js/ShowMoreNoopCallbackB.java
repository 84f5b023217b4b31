/*
 * Message callback that discards every reply in onResult; its constructor ignores the fragment it
 * is given.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import app.web.bridge.MessageCallback;

public class ShowMoreNoopCallbackB implements MessageCallback {
    public ShowMoreNoopCallbackB(GoogleJsShowMoreDeviceFrag f) {
    }

    @Override
    public void onResult(String data) {
    }
}
