/*
 * Behaves the same as NoopJsCallback: the result JSON and the fragment argument are both
 * discarded.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import app.web.bridge.MessageCallback;

public class NoopJsCallbackAlt implements MessageCallback {
    public NoopJsCallbackAlt(GoogleJsIndexFrag fragment) {
    }

    @Override
    public void onResult(String resultJson) {
    }
}
