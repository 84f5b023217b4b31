/*
 * Web view client that loads every URL it is offered in the alarm activity's WebView, reached
 * through the chrome client's activity field, and returns true so the originating view never
 * navigates itself.
 */
package app.google.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;

class LocWebViewClient extends WebViewClient {
  private final AlarmLocWebChromeClient host;

  LocWebViewClient(AlarmLocWebChromeClient locWebChromeClient) {
    super();
    this.host = locWebChromeClient;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    GoogleJsAlarmLocAct.getWebView(host.activity).loadUrl(url);
    return true;
  }
}
