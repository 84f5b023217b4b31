/*
 * Chrome client for the alarm location WebView. It shows the page's JavaScript alert, confirm and
 * prompt boxes as native dialogs, grants geolocation by origin and drives the loading UI. Each
 * dialog method first checks whether the hosting activity is finishing, and if so resolves the
 * JavaScript result as cancelled at once. When loading reaches 100, it hides the progress bar,
 * shows the web view and sends the device info to the page through the activity. Below API level
 * 23, it also swaps pages with error titles for a bundled 404 page.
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
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;

public class AlarmLocWebChromeClient extends WebChromeClient {

    public final GoogleJsAlarmLocAct activity;

    public final WebView webView;

    public AlarmLocWebChromeClient(final GoogleJsAlarmLocAct activity, final WebView webView) {
        super();
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean dialog, boolean userGesture, Message resultMsg) {
        // Requests for a new window are served by this same WebView. It gets a new client and is
        // handed back through the transport message, so the page never opens a second view.
        webView.setWebViewClient(new LocWebViewClient(this));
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
        builder.setOnKeyListener(new DismissKeyListener(this));
        // With cancel turned off, back or an outside touch cannot close the alert; the OK button,
        // which has no listener, just dismisses it.
        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed right after the dialog is shown, so the page's alert call
        // returns without waiting for OK.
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
                .setPositiveButton(activity.getString(R.string.str_ok), new JsResultConfirmListener(this, jsResult))
                .setNeutralButton(activity.getString(R.string.str_cancel),new CancelJsResultListener(this,jsResult));
        // Returning true below tells WebView that this client owns the confirm, so jsResult stays
        // pending until a button or cancel listener attached here resolves it.
        builder.setOnCancelListener(new JsResultCancelListener(this, jsResult));
        builder.setOnKeyListener(new DialogBackKeyListener(this));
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
        // The input is single-line and starts with the page's default value, which is returned as
        // typed when OK is pressed.
        final EditText inputField = new EditText(view.getContext());
        inputField.setSingleLine();
        inputField.setText(defaultValue);
        builder.setView(inputField)
                .setPositiveButton(activity.getString(R.string.str_ok), new AlarmLocPromptOkListener(this, promptResult, inputField))
                .setNeutralButton(activity.getString(R.string.str_cancel), new JsPromptResultCancelListener(this, promptResult));
        builder.setOnCancelListener(new JsResultCancelListener(this, promptResult));
        // AlarmLocKeyListener consumes the back key, so back cannot cancel the prompt; the cancel
        // listener above covers the other ways the dialog can be cancelled.
        builder.setOnKeyListener(new AlarmLocKeyListener(this));
        builder.create().show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progressText = newProgress + "";
        boolean debug = DebugLog.debugEnabled;
        // This runs each time progress reports 100, so the device info is sent to the page
        // whenever a load finishes, not only the first time.
        if (newProgress == 100) {
            GoogleJsAlarmLocAct.getProgressBar(activity).setVisibility(View.GONE);
            GoogleJsAlarmLocAct.getWebView(activity).setVisibility(View.VISIBLE);
            GoogleJsAlarmLocAct.sendAlarmLocFor(activity,GoogleJsAlarmLocAct.getDeviceInfo(activity));
        } else {
            // The bar is shown again when a new load starts after an earlier one hid it.
            if (GoogleJsAlarmLocAct.getProgressBar(activity).getVisibility() == View.GONE)
                GoogleJsAlarmLocAct.getProgressBar(activity).setVisibility(View.VISIBLE);
            GoogleJsAlarmLocAct.getProgressBar(activity).setProgress(newProgress);
        }
    }
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // This applies only below API level 23. The checks are case-sensitive, so "404 Not Found"
        // or "Server Error" triggers the swap, while "error" in lower case does not.
        if (Build.VERSION.SDK_INT < 23) {
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found")) {
                // A blank page is loaded first, then the bundled 404 page from the app's assets.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }
    }

}
