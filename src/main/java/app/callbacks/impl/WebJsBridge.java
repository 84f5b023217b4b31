/*
 * Exposes appOpenShare and wxpay to page JavaScript through @JavascriptInterface; appOpenShare
 * does nothing and wxpay returns an empty string.
 */
package app.callbacks.impl;

import android.webkit.JavascriptInterface;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

public class WebJsBridge {

    public WebJsBridge(WebpageMoreAct activity) {}

    @JavascriptInterface
    public void appOpenShare(String data) {

    }

    @JavascriptInterface
    public String wxpay(String data) {

        return "";
    }

}
