package app.ui.misc;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.cmd.view.act.WebpageRecordsAct;

import app.common.DebugLog;

public class WebChromeHandler extends WebChromeClient {
    public final WebpageRecordsAct activity;
    public final WebView webView;

    public WebChromeHandler(WebpageRecordsAct activity, WebView webView) {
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
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progress = "" + newProgress;
        boolean debug = DebugLog.enabled;
        if (newProgress == 100) {
            WebpageRecordsAct.getProgressBar(activity).setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            if (WebpageRecordsAct.isInitialized(activity)) {
                activity.runOnUiThread(new NoopRunnable(this));
            }
        } else {
            if (WebpageRecordsAct.getProgressBar(activity).getVisibility() == View.GONE) {
                WebpageRecordsAct.getProgressBar(activity).setVisibility(View.VISIBLE);
            }
            WebpageRecordsAct.getProgressBar(activity).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);

    }

}
