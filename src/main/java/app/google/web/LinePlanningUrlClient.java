/*
 * Navigation client that sends every link the page tries to follow into the line planning
 * activity's web view, instead of leaving the load to WebView.
 */
package app.google.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.ffb.common.google.view.act.GoogleJsLinePlanningAct;

public class LinePlanningUrlClient extends WebViewClient {
    public final LinePlanningChromeClient owner;
    public LinePlanningUrlClient(LinePlanningChromeClient owner) {
        this.owner = owner;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView this client has taken over the navigation. The load goes to
        // the activity's view, which need not be the view passed in.
        GoogleJsLinePlanningAct.getWebView(owner.activity).loadUrl(url);
        return true;
    }

}
