package app.ui.misc;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.cmd.view.act.WebpageRecordsAct;

import app.common.DebugLog;

/**
 * Chrome client for the command records page: windows opened by the page load in the shared
 * webView, geolocation is allowed to the shown page's own origin, and load progress drives the
 * progress bar.
 */
public class WebpageChromeClient extends WebChromeClient {
    public final WebpageRecordsAct activity;
    public final WebView webView;

    public WebpageChromeClient(WebpageRecordsAct activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView newWebView = webView;
        newWebView.setWebViewClient(new ReloadingWebViewClient(this));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Uri page = Uri.parse(String.valueOf(activity.webView.getUrl()));
        callback.invoke(origin, origin.equalsIgnoreCase(page.getScheme() + "://" + page.getEncodedAuthority()), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progress = "" + newProgress;
        boolean debug = DebugLog.debugEnabled;
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            if (activity.initialized) {
                activity.runOnUiThread(new NoopRunnable(this));
            }
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);

    }

}
