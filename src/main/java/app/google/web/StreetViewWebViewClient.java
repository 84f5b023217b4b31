/*
 * Bridge web view client for the street view page. Network failures on load show the bundled error
 * page. URLs with the "baidumap" or "bdapp" scheme are handed to an external app with an Intent
 * started from the street view activity, and a long not-installed toast appears when that fails.
 */
package app.google.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import util.StringUtils;
import app.web.bridge.BridgeWebViewClient;
import app.ui.misc.LongToastTask;

public class StreetViewWebViewClient extends BridgeWebViewClient {
  private final GoogleJsShowStreetViewAct streetViewAct;

  public StreetViewWebViewClient(GoogleJsShowStreetViewAct alarmAct, BridgeWebView webView) {
    super(webView);
    this.streetViewAct = alarmAct;
  }

  @Override
  public void onReceivedError(android.webkit.WebView view, int errorCode,
                              String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // Host lookup, timeout and connection errors load the asset error page; all other codes keep
    // the default handling.
    switch (errorCode) {
      case WebViewClient.ERROR_HOST_LOOKUP:
      case WebViewClient.ERROR_TIMEOUT:
      case WebViewClient.ERROR_CONNECT:
        // 加载自己的404页面
        view.loadUrl("file:///android_asset/404/404.html");
        break;
      default:
        break;
    }

  }

  @Override
  public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
    if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
      return super.shouldInterceptRequest(view, url);
    }
    String scema = StringUtils.getScheme(url);
    if (scema.equalsIgnoreCase("baidumap") || scema.equalsIgnoreCase("bdapp")) {
      try {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
        streetViewAct.startActivity(intent);
      } catch (Exception e) {
        // This hook is called off the UI thread, so the toast goes through runOnUiThread.
        streetViewAct.getActivity().runOnUiThread(new LongToastTask(streetViewAct.getActivity(), streetViewAct.getString( R.string.com_not_installed_baidu_map_app)));
        e.printStackTrace();
      }
      // Null leaves loading of the resource to the WebView.
      return null;
    } else {
      return super.shouldInterceptRequest(view, url);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
    if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
      return super.shouldOverrideUrlLoading(view, url);
    }
    String scema = StringUtils.getScheme(url);
    if (scema.equalsIgnoreCase("baidumap") || scema.equalsIgnoreCase("bdapp")) {
      if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
        super.shouldInterceptRequest(view, url);
        return true;
      }
      String schemeB = StringUtils.getScheme(url);
      if (schemeB.equalsIgnoreCase("baidumap") || schemeB.equalsIgnoreCase("bdapp")) {
        try {
          Intent intent = new Intent();
          intent.setData(Uri.parse(url.replace("bdapp", "baidumap")));
          streetViewAct.startActivity(intent);
        } catch (Exception e) {
          // URL loading callbacks arrive on the UI thread, so the toast is shown directly.
          Toast.makeText(streetViewAct.getActivity(), streetViewAct.getString( R.string.com_not_installed_baidu_map_app), Toast.LENGTH_LONG).show();
          e.printStackTrace();
        }
      } else {
        super.shouldInterceptRequest(view, url);
      }
      // True stops the WebView from navigating to these schemes, whether the intent succeeded or
      // not.
      return true;
    }
    return super.shouldOverrideUrlLoading(view, url);
  }
}
