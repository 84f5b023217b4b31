/*
 * Handles browser-level events for the map WebView hosted by the fragment. JavaScript alert,
 * confirm and prompt calls become AlertDialogs built with the fragment's strings. Geolocation
 * requests are answered from the requesting origin, and page progress and titles trigger follow-up
 * work. The three dialog handlers share one pattern: if the hosting Activity is finishing they
 * cancel the JS result, otherwise they show a dialog and return true so the WebView waits for the
 * result to be settled. When loading reaches 100 percent, a refresh task is handed to the
 * fragment.
 */
package app.google.map.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.cmd.R;

import app.common.DebugLog;

public class GoogleWebChromeClient extends WebChromeClient {

    public final WebView webView;
    public final GoogleJsIndexFrag fragment;

    public GoogleWebChromeClient(GoogleJsIndexFrag fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    //设置web视图
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
        // URL loading in the window is routed through UrlOverrideClient before the transport is
        // handed back.
        this.webView.setWebViewClient(new UrlOverrideClient(this));
        // The transport carried in resultMsg is filled with the existing WebView rather than a new
        // one, and sendToTarget delivers it; returning true tells the WebView that a window was
        // supplied.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(this.webView);
        resultMsg.sendToTarget();
        return true;
    }

    //GPS权限相关
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Only the app's own map page, a local file, is given the location.
        callback.invoke(origin, origin.startsWith("file://"), false);
        // The decision above was passed with retain false, so it is not remembered and the same
        // origin is asked about again on its next request.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    //JS警告框相关
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // No dialog is shown while the Activity is finishing; the result is cancelled so the page
        // is not left waiting, and the call still counts as handled.
        if ((view.getContext() instanceof Activity) && ((Activity) (view.getContext())).isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        b.setTitle(fragment.getString(R.string.str_tip)).setMessage(message).setPositiveButton(fragment.getString(R.string.str_ok), null);
        b.setOnKeyListener(new SwallowKeyListener2(this));
        // Not cancelable, so Back and taps outside the dialog do not dismiss it.
        b.setCancelable(false);
        b.create().show();
        // The result is confirmed as soon as the dialog is shown, so the page script resumes
        // without waiting for OK, whose button has no listener of its own.
        result.confirm();
        return true;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    //js确认框相关
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if ((view.getContext() instanceof Activity) && ((Activity) (view.getContext())).isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        // OK confirms and the neutral Cancel button cancels through listener objects that each
        // hold the same JsResult.
        b.setTitle(fragment.getString(R.string.str_tip)).setMessage(message).setPositiveButton(fragment.getString(R.string.str_ok), new JsConfirmClickListener2(this, result)).setNeutralButton(fragment.getString(R.string.str_cancel), new JsCancelClickListener2(this, result));
        // Any other cancel of the dialog is routed to JsCancelListener with the same result.
        b.setOnCancelListener(new JsCancelListener(this, result));
        b.setOnKeyListener(new SwallowKeyListener3(this));
        b.create().show();
        // Returning true without settling the result here means the page stays blocked until one
        // of the listeners settles it.
        return true;
    }

    //调用prompt()函数时会执行此函数，通过参数 message 可以获得提示框上的信息。当返回true时，需要在处理结束后调用
    //JsPromptResult.cancel() 或者 JsPromptResult.confirm(String
    //result) 告知WEBVIEW处理结果。如果返回false，webview将会自动处理弹窗
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        if ((view.getContext() instanceof Activity) && ((Activity) (view.getContext())).isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        b.setTitle(fragment.getString(R.string.str_tip)).setMessage(message);
        // The single-line field starts with the page's default value and is passed to
        // PromptConfirmClickListener together with the result.
        final EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);
        b.setView(input)
                .setPositiveButton(fragment.getString(R.string.str_ok), new PromptConfirmClickListener(this, result, input))
                .setNeutralButton(fragment.getString(R.string.str_cancel), new PromptCancelClickListener(this, result));
        b.setOnCancelListener(new JsCancelListener(this, result));
        b.setOnKeyListener(new SwallowKeyListener4(this));
        b.create().show();
        return true;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        String s = "" + newProgress;
        if (DebugLog.debugEnabled) {
        }

        // Each call with progress 100 hands the fragment a new DeviceInfoRefreshTask.
        if (newProgress == 100) {
            fragment.onValue(new DeviceInfoRefreshTask(this));
        }
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    //网页标题有变化时调用
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles are only inspected below API level 23, and the match is on plain text, so a page
        // whose real title contains 404, 500 or Error is also replaced.
        if (Build.VERSION.SDK_INT < 23) {
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found")) {
                // Loading about:blank first clears the failed page before the error page bundled
                // in the app assets is loaded.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }
    }
}
