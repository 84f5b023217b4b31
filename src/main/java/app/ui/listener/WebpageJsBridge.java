/*
 * Object for exposure to page JavaScript; only its @JavascriptInterface methods can be called from
 * the page.
 */
package app.ui.listener;

import android.webkit.JavascriptInterface;

import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;

public class WebpageJsBridge {
    public WebpageJsBridge(WebpageMoreFrag frag) {
    }

    @JavascriptInterface
    public void appOpenShare(String string) {
    }

    @JavascriptInterface
    public String wxpay(String string) {
        return "";
    }

}
