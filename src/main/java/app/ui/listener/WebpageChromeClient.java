/*
 * Chrome client for the webpage fragment's WebView. It routes new-window requests into one held
 * WebView, grants geolocation only to the shown page's origin, shows JavaScript alerts through the
 * inherited showDialog, and drives the fragment's progress bar. At 100 percent it swaps the bar
 * for the page and, while the ready flag is set, queues a NoopTask once and clears the flag.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebView;

import app.common.DebugLog;
import app.web.bridge.BridgeChromeClient;
import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;

public class WebpageChromeClient extends BridgeChromeClient {
    public final WebpageMoreFrag frag;
    public final WebView webView;
    public WebpageChromeClient(WebpageMoreFrag frag, Context context, WebView webView) {
        super(context);
        this.frag = frag;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The held webView, with its WebViewClient replaced, is returned through the transport
        // message instead of a new view; returning true reports that a window was supplied.
        webView.setWebViewClient(new WebpageViewClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        //定位的URL: only the shown page's own origin is given the location.
        Uri page = Uri.parse(String.valueOf(frag.webView.getUrl()));
        // Allow is true only when the origin equals the current URL's scheme, "://" and encoded
        // authority, ignoring case; the final false keeps the choice from being retained.
        callback.invoke(origin, origin.equalsIgnoreCase(page.getScheme() + "://" + page.getEncodedAuthority()), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result1) {
        showDialog(view, message, result1);
        // Returning true tells WebView the alert is handled here, so its default dialog is not
        // shown.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progress = newProgress + "";
        if (DebugLog.debugEnabled) {
        }
        if (newProgress == 100) {
            frag.progressBar.setVisibility(View.GONE);
            frag.webView.setVisibility(View.VISIBLE);

            if (frag.ready) {
                frag.runOnUiThreadSafely(new NoopTask(this));
                frag.ready = false;
            }
        } else {
            if (frag.progressBar.getVisibility() == View.GONE) {
                frag.progressBar.setVisibility(View.VISIBLE);
            }
            frag.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title check runs only below API level 23.
        if (Build.VERSION.SDK_INT < 23) {
            if ((title.contains("404") || title.contains("500") || title.contains("Error"))) {
                view.loadUrl("<html><title>Error</title><html>");
                view.loadUrl(frag.errorPageUrl);
            }
        }
    }
}
