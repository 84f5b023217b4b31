/*
 * Sends every navigation in a newly created window to WebpageMoreAct's main web view.
 */
package app.callbacks.impl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

public class NewWindowClient extends WebViewClient {
    public final WebpageChromeClient chromeClient;

    public NewWindowClient(WebpageChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Returning true stops the calling view from loading the URL itself; the activity's web
        // view loads it instead.
        WebpageMoreAct.getWebView(chromeClient.activity).loadUrl(url);
        return true;
    }
}
