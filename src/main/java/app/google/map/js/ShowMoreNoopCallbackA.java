/*
 * Message callback whose onResult ignores the reply; the fragment passed to the constructor is
 * neither stored nor used.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import app.web.bridge.MessageCallback;

public class ShowMoreNoopCallbackA implements MessageCallback {
    public ShowMoreNoopCallbackA(GoogleJsShowMoreDeviceFrag f) {
    }

    @Override
    public void onResult(String data) {
    }
}
