/*
 * Chrome client for WebpageMoreAct. It shows page-load progress in the activity's progress bar and
 * only reveals the web view once loading reaches 100. It grants geolocation only to the origin of
 * the current page. On versions before M it detects error pages by their title, while
 * WebpageBridgeClient covers the newer versions through onReceivedHttpError. New windows are
 * served by the stored web view, whose navigations are redirected by NewWindowClient.
 */
package app.callbacks.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

import app.common.DebugLog;
import app.web.bridge.BridgeChromeClient;

public class WebpageChromeClient extends BridgeChromeClient {

    public final WebpageMoreAct activity;
    public final WebView webView;

    public WebpageChromeClient(WebpageMoreAct activity, Context context, WebView webView) {
        super(context);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The stored web view gets a NewWindowClient and is returned through the transport, so the
        // popup's URL is loaded in the activity's web view.
        webView.setWebViewClient(new NewWindowClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        // The message must be sent back for the WebView to finish creating the window.
        resultMsg.sendToTarget();
        return true;

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The grant depends on isPageOrigin, and the false argument means the choice is not
        // remembered for later requests.
        callback.invoke(origin, isPageOrigin(origin), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Compares scheme and host ignoring case, and compares ports exactly. An https page and an
     * https origin on the same host, with no port in either, give -1 and -1 and match. An http
     * origin on that host, or an explicit port 443 against none, does not match. A null origin or
     * current URL returns false.
     */
    private boolean isPageOrigin(String origin) {
        String pageUrl = WebpageMoreAct.getCurrentUrl(activity);
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    @Override
    public void onProgressChanged(WebView view, int i) {
        String msg = "" + i;
        boolean enabled = DebugLog.debugEnabled;
        //进度条的处理
        if (i == 100) {
            // At 100 the progress bar is hidden and the web view is shown.
            WebpageMoreAct.getProgressBar(activity).setVisibility(View.GONE);
            WebpageMoreAct.getWebView(activity).setVisibility(View.VISIBLE);


            // The loading flag is cleared here, so this branch's work runs once per load.
            if (WebpageMoreAct.isLoading(activity)) {
                activity.runOnUiThread(new NoopRunnable(this));
                WebpageMoreAct.setLoading(activity, false);
            }
        } else {
            // Any value below 100 shows the bar again if it was hidden and sets its progress to
            // the given value.
            if (WebpageMoreAct.getProgressBar(activity).getVisibility() == View.GONE) {
                WebpageMoreAct.getProgressBar(activity).setVisibility(View.VISIBLE);
            }
            WebpageMoreAct.getProgressBar(activity).setProgress(i);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    //6.0以下根据网页标题判断是否为错误页面
    @Override
    public void onReceivedTitle(final WebView view, String title) {
        super.onReceivedTitle(view, title);
        // From M onward, HTTP errors reach WebpageBridgeClient.onReceivedHttpError, so titles are
        // checked only on older versions. A title containing "404", "500" or "Error" switches to
        // the error page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            boolean isError = title.contains("404");
            isError = isError || title.contains("500");
            isError = isError || title.contains("Error");

            if (isError) {
                view.loadUrl("<html><title>Error</title><html>");
                view.loadUrl(WebpageMoreAct.getErrorPageUrl(activity));
            }
        }
    }


}
