/*
 * Loads every link in the activity's WebView instead of handing it elsewhere.
 */
package app.ui.misc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ReloadingWebViewClient extends WebViewClient {
    public final WebpageChromeClient client;

    public ReloadingWebViewClient(WebpageChromeClient client) {
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that this client handled the URL itself.
        client.activity.webView.loadUrl(url);
        return true;
    }
}
