/*
 * Web view client that loads every navigation into the owning handler's activity web view and
 * returns true, so the view that raised the navigation never loads it itself.
 */
package app.ui.misc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {
    public final WebChromeHandler owner;

    public PageWebViewClient(WebChromeHandler jsDialogChromeClient) {
        this.owner = jsDialogChromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.activity.webView.loadUrl(url);
        return true;
    }
}
