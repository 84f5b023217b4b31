/*
 * Keeps link navigation inside the add-fence activity's WebView.
 */
package app.google.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

public class DefenceWebViewClient extends WebViewClient {

    public final DefenceWebChromeClient holder;

    public DefenceWebViewClient(DefenceWebChromeClient holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        GoogleJsAddDefenceAct.getWebView(holder.defenceAct).loadUrl(url);
        return true;
    }
}
