/*
 * WebViewClient that loads every navigation request into the fragment's own webView, which need
 * not be the view argument.
 */
package app.google.map.js;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

public class ShowMoreUrlClient extends WebViewClient {
    public final MapWebChromeClient owner;

    public ShowMoreUrlClient(MapWebChromeClient mapWebChromeClient) {
        this.owner = mapWebChromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView view, String url) {

        this.owner.frag.webView.loadUrl(url);
        // Returning true tells the WebView the URL was handled here, so it does not load it a
        // second time.
        return true;
    }
}
