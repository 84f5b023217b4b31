/*
 * Reply callback that ignores whatever result the page sends back.
 */
package app.google.web;

import app.web.bridge.MessageCallback;

public class EmptyJsHandler implements MessageCallback {
  public EmptyJsHandler(CallJsHandlerTask CallJsHandlerTask) {
  }

  @Override
  public void onResult(String result) {

  }
}
