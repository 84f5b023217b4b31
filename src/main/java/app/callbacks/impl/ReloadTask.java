/*
 * Runnable posted by ObjcCallbackHandler that loads WebpageMoreAct's current URL into its web view
 * on the UI thread.
 */
package app.callbacks.impl;

import android.webkit.WebView;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

public class ReloadTask implements Runnable {

    public final ObjcCallbackHandler owner;

    public ReloadTask(ObjcCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebView webView = WebpageMoreAct.getWebView(owner.activity);
        String url = WebpageMoreAct.getCurrentUrl(owner.activity);
        // This loads the URL the activity records as current, not necessarily the URL the view
        // last showed.
        webView.loadUrl(url);
    }
}
