/*
 * Runnable that sends payload to the page's "javascriptHandler" bridge handler on the playback
 * activity's web view; the page's reply goes to EmptyJsHandler, which ignores it.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class CallJsHandlerTask implements Runnable {
  private final GoogleJsPlayBackAct playBackAct;
  private final String payload;
  public CallJsHandlerTask(GoogleJsPlayBackAct playBackAct, String payload) {
    this.playBackAct = playBackAct;
    this.payload = payload;
  }

  @Override
  public void run() {
    playBackAct.webView.callHandler("javascriptHandler", payload, new EmptyJsHandler(this));
  }
}
