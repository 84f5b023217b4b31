/*
 * Keeps link navigation inside the play back activity's WebView.
 */
package app.google.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class PlayBackWebViewClient extends WebViewClient {

    public final PlayBackChromeClient chromeClient;

    public PlayBackWebViewClient(PlayBackChromeClient chrome) {
        chromeClient=chrome;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        chromeClient.activity.webView.loadUrl(url);
        return true;
    }

}
