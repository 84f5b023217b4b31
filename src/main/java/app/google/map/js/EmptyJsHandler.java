package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import app.web.bridge.MessageCallback;

/**
 * Callback that ignores the result.
 */
public class EmptyJsHandler implements MessageCallback {

    /**
     * Constructor.
     * @param frag fragment host
     */
    public EmptyJsHandler(final GoogleJsIndexFrag frag) {
    }

    /**
     * Discards the page's reply, so the bridge call is fire-and-forget from the native side.
     */
    @Override
    public void onResult(final String data) {
        // do nothing
    }
}
