/*
 * Message callback whose onResult does nothing, so any value sent back from the web page is
 * discarded.
 */
package app.torlavio.bridge;

import app.web.bridge.MessageCallback;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

public class EmptyMessageHandler implements MessageCallback {
    public EmptyMessageHandler(GoogleTorlaVioAct activity) {
    }

    @Override
    public void onResult(String value) {

    }
}
