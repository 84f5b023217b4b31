/*
 * Page-loading client for the street-view screen that keeps every link inside the app's own web
 * view instead of handing it to another browser.
 */
package app.google.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;

/**
 * WebViewClient to handle page loading
 */
public class StreetViewWebClient extends WebViewClient {

    public final StreetViewWebChromeClient chromeClient;

    public StreetViewWebClient(StreetViewWebChromeClient chromeClient) {
        super();
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The web view is reached through the chrome client's activity; returning true tells
        // WebView that this code handled the navigation.
        this.chromeClient.activity.webView.loadUrl(url);
        return true;
    }
}
