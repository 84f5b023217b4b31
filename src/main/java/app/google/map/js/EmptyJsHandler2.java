/*
 * Message callback that discards every result string the bridge delivers; the fragment passed to
 * the constructor is not kept.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import app.web.bridge.MessageCallback;

public class EmptyJsHandler2 implements MessageCallback {

    /**
     * Constructor.
     * @param frag fragment host
     */
    public EmptyJsHandler2(final GoogleJsIndexFrag frag) {
    }

    @Override
    public void onResult(final String data) {
        // do nothing
    }
}
