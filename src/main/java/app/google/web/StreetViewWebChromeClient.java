/*
 * Chrome client for the street view WebView. It shows the page's JavaScript alert, confirm and
 * prompt boxes as native dialogs, grants geolocation by origin and tracks loading. When the
 * hosting activity is finishing, dialogs are skipped and their results cancelled. Confirm and
 * prompt stay pending until a button or cancel listener resolves them, while alerts are confirmed
 * at once. When loading reaches 100, the progress bar is hidden, the web view is shown and the
 * activity is asked to show the street view for its deviceInfo.
 */
package app.google.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import app.common.DebugLog;
import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;

public class StreetViewWebChromeClient extends WebChromeClient {

    public final GoogleJsShowStreetViewAct activity;

    public final WebView webView;

    public StreetViewWebChromeClient(final GoogleJsShowStreetViewAct activity, final WebView webView) {
        super();
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean dialog, boolean userGesture, Message resultMsg) {
        // New-window requests reuse this same WebView. It gets a fresh client and is returned
        // through the transport, so popups load in place.
        webView.setWebViewClient(new StreetViewWebClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(this.webView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Only the app's own map page, a local file, is given the location.
        callback.invoke(origin, origin.startsWith("file://"), false);
        // Passing false as the retain argument means WebView keeps no record of the answer, so the
        // origin check runs again on each request.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        // A finishing activity cannot host a new dialog, so the alert is cancelled and reported as
        // handled without showing anything.
        if (view.getContext() instanceof Activity) {
            if (((Activity) view.getContext()).isFinishing()) {
                jsResult.cancel();
                return true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.str_ok), null);
        builder.setOnKeyListener(new DialogKeyEventListener(this));
        // The alert is not cancellable, so back or an outside touch cannot close it; OK, which has
        // no listener, just dismisses it.
        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed before the user taps OK, so the page's alert call returns while
        // the dialog is still on screen.
        jsResult.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult jsResult) {
        return super.onJsBeforeUnload(view, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        if (view.getContext() instanceof Activity) {
            if (((Activity) view.getContext()).isFinishing()) {
                jsResult.cancel();
                return true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.str_ok), new JsResultConfirmClickListener(this, jsResult))
                .setNeutralButton(activity.getString(R.string.str_cancel), new JsResultCancelClickListener(this,jsResult));
        // Cancelling the dialog without pressing a button resolves jsResult as cancelled through
        // StreetViewConfirmCancelListener.
        builder.setOnCancelListener(new StreetViewConfirmCancelListener(this, jsResult));
        // StreetViewKeyListener swallows every key, so back cannot reach that cancel path.
        builder.setOnKeyListener(new StreetViewKeyListener(this));
        builder.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult promptResult) {
        if (view.getContext() instanceof Activity) {
            if (((Activity) view.getContext()).isFinishing()) {
                promptResult.cancel();
                return true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip))
                .setMessage(message);
        final EditText inputField = new EditText(view.getContext());
        inputField.setSingleLine();
        inputField.setText(defaultValue);
        builder.setView(inputField)
                .setPositiveButton(activity.getString(R.string.str_ok), new StreetViewPromptOkListener(this, promptResult, inputField))
                .setNeutralButton(activity.getString(R.string.str_cancel), new StreetViewPromptCancelListener(this, promptResult));
        // The confirm cancel listener also serves the prompt, since a JsPromptResult is a
        // JsResult.
        builder.setOnCancelListener(new StreetViewConfirmCancelListener(this, promptResult));
        // Only back is consumed here, so typed keys still reach the input field.
        builder.setOnKeyListener(new StreetViewPromptKeyListener(this));
        builder.create().show();
        return true;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progressText = newProgress + "";
        boolean debug = DebugLog.debugEnabled;
        // Each report of 100 runs showStreetView again with the activity's current deviceInfo.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            activity.showStreetView(activity.deviceInfo);
        } else {
            // The bar comes back if an earlier finished load had hidden it.
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // These substring checks are case-sensitive, so "404 Not Found" or "Page cannot be found"
        // triggers the swap, while "error" in lower case does not; all of this applies only below
        // API level 23.
        if (Build.VERSION.SDK_INT < 23) {
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found")) {
                // The blank page is loaded before the bundled asset 404 page.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }
    }

}
