/*
 * Bridge callback that ignores the result and keeps no reference to the fragment it is given.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import app.web.bridge.MessageCallback;

public class NoopJsCallback implements MessageCallback {
    public NoopJsCallback(GoogleJsIndexFrag fragment) {
    }

    @Override
    public void onResult(String resultJson) {
    }
}
