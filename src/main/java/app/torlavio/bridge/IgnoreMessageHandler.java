/*
 * Message callback that accepts a result string from the web bridge and takes no action on it.
 */
package app.torlavio.bridge;

import app.web.bridge.MessageCallback;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

public class IgnoreMessageHandler implements MessageCallback {

    public IgnoreMessageHandler(GoogleTorlaVioAct activity) {
    }

    @Override
    public void onResult(String message) {
        // do nothing
    }
}
