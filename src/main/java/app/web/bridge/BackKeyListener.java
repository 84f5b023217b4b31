/*
 * Key listener for a BridgeWebView that turns the back key into web-history navigation while
 * history exists, and otherwise lets the key pass on to other handlers.
 */
package app.web.bridge;

import android.view.KeyEvent;
import android.view.View;

import com.calrolix.ffb.jsbridge.BridgeWebView;

public class BackKeyListener implements View.OnKeyListener {
    public final BridgeWebView webView;
    public BackKeyListener(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            String url = webView.getUrl();
            if (url.contains("404") && url.contains("404.html")) {
                System.currentTimeMillis();
            }
            // Navigation happens on key-down only, but true is returned for both down and up, so
            // the back key is not also handled elsewhere.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                webView.goBack();
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                System.currentTimeMillis();
            }
            return false;
        }

        return false;
    }

}
