/*
 * Message callback that drops any reply in onResult; the track activity given to its constructor
 * is not kept.
 */
package app.torlavio.bridge;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

import app.web.bridge.MessageCallback;

public class TrackNoopCallbackB implements MessageCallback {
    public TrackNoopCallbackB(GoogleTorlaVioAct activity) {
    }

    @Override
    public void onResult(String data) {
    }
}
