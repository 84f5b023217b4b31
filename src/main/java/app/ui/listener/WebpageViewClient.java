/*
 * Web view client that loads every navigation into the web view of owner.frag itself. Returning
 * true marks the request as handled, so the default handling never runs.
 */
package app.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;

public class WebpageViewClient extends WebViewClient {
    public final WebpageChromeClient owner;

    public WebpageViewClient(WebpageChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.frag.webView.loadUrl(url);
        return true;
    }
}
