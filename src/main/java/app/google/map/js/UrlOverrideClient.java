/*
 * WebViewClient that intercepts every navigation and loads the URL in the fragment's web view,
 * which is reached through the owning chrome client.
 */
package app.google.map.js;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

public class UrlOverrideClient extends WebViewClient {

    /**
     * Enclosing class.
     */
    public final GoogleWebChromeClient owner;

    /**
     * Constructor.
     *
     * @param owner owner
     */
    public UrlOverrideClient(final GoogleWebChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The URL goes to the fragment's view, whichever view started the navigation; returning
        // true stops the original view from loading it too.
        GoogleJsIndexFrag.getWebView(owner.fragment).loadUrl(url);
        return true;
    }

}
