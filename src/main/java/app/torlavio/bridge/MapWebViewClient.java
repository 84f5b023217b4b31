/*
 * WebViewClient that loads every requested URL in the activity's web view instead of letting the
 * system open it elsewhere.
 */
package app.torlavio.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

public class MapWebViewClient extends WebViewClient {

    public final TrackWebChromeClient host;

    public MapWebViewClient(TrackWebChromeClient host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads into the activity's webView field rather than the view parameter. Returning true
        // tells WebView that the app has handled the URL.
        host.activity.webView.loadUrl(url);// 如果不需要其他对点击链接事件的处理返回true，否则返回false
        return true;
    }
}
