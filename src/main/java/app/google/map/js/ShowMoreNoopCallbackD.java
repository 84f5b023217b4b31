/*
 * Message callback that drops each reply it receives; the fragment handed to its constructor is
 * not retained.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import app.web.bridge.MessageCallback;

public class ShowMoreNoopCallbackD implements MessageCallback {
    public ShowMoreNoopCallbackD(GoogleJsShowMoreDeviceFrag f) {
    }

    @Override
    public void onResult(String data) {
    }
}
