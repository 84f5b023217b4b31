/*
 * Chrome client for the track play back page. It routes new-window requests into the one stored
 * WebView and lets only local file pages use geolocation. The page's alert, confirm and prompt
 * calls become native dialogs whose listeners settle each JsResult. Before Android M it replaces
 * pages with error titles by a bundled 404 page.
 */
package app.google.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

import app.common.DebugLog;

public class PlayBackChromeClient extends WebChromeClient {

    public final GoogleJsPlayBackAct activity;
    public final WebView webView;

    public PlayBackChromeClient(GoogleJsPlayBackAct activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // No new window is created: a PlayBackWebViewClient goes onto the stored webView, and that
        // same view is handed back through the transport, so the popup's content loads there.
        webView.setWebViewClient(new PlayBackWebViewClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }

    //////////////////////////////////////地理位置////////////////////////////////////
    /**
     * 获取地理位置权限
     * @param origin
     * @param callback
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // Only the app's own map page, a local file, is given the location.
        callback.invoke(origin, origin.startsWith("file://"), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    //////////////////////////////////////网页对话框////////////////////////////////////
    /**
     * js alert回调
     *
     * @param view
     * @param url
     * @param message
     * @param result
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // 判断当前的Activity是否正在结束
        if (view.getContext() instanceof Activity) {
            if (((Activity) view.getContext()).isFinishing()) {
                // A finishing activity gets no dialog; the alert is cancelled, and true tells
                // WebView the call was handled here.
                result.cancel();
                return true;
            }
        }
        // 通过AlertDialog Builder的方式弹出提示框
        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle( activity.getString(R.string.str_tip))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.str_ok), null);
        builder.setOnKeyListener(new AlertKeyListener(this));
        // Not cancelable, and AlertKeyListener consumes every key, so only the OK button closes
        // the alert.
        builder.setCancelable(false);
        AlertDialog dialog=builder.create();
        dialog.show();
        // The result is confirmed immediately after show(), so the page's alert() returns without
        // waiting for OK.
        result.confirm();
        return true;
    }

    /**
     * js beforeunload回调
     *
     * @param view
     * @param url
     * @param message
     * @param result
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    final JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * js confirm回调
     *
     * @param view
     * @param url
     * @param message
     * @param result
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        if (view.getContext() instanceof Activity)
            if (((Activity) view.getContext()).isFinishing()) {
                // With the activity finishing, no dialog is shown and the cancelled result makes
                // confirm() return false.
                result.cancel();
                return true;
            }
        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_HOLO_LIGHT);
        // ConfirmClickListener confirms the result, while CancelClickListener and
        // CancelDialogListener cancel it; ConfirmKeyListener swallows Back, so that key never
        // cancels.
        builder.setTitle( activity.getString(R.string.str_tip))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.str_ok), new ConfirmClickListener(this,result))
                .setNeutralButton(activity.getString(R.string.str_cancel),new CancelClickListener(this,result));
        builder.setOnCancelListener(new CancelDialogListener(this,result));
        builder.setOnKeyListener(new ConfirmKeyListener(this));
        builder.create().show();
        return true;
    }

    /**
     * js prompt回调
     *
     * @param view
     * @param url
     * @param message
     * @param defaultValue
     * @param result
     */
    @Override
    public boolean onJsPrompt(final WebView view, String url, String message, String defaultValue,
                              final JsPromptResult result) {
        if (view.getContext() instanceof Activity)
            if (((Activity) view.getContext()).isFinishing()) {
                // With the activity finishing, the prompt is cancelled unseen, so prompt() returns
                // null.
                result.cancel();
                return true;
            }
        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle( activity.getString(R.string.str_tip))
                .setMessage(message);
        // A single-line field starts with the page's defaultValue; PromptConfirmClickListener
        // reads it when OK is pressed.
        final EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);
        builder.setView(input)
                .setPositiveButton(activity.getString(R.string.str_ok), new PromptConfirmClickListener(this,result,input))
                .setNeutralButton(activity.getString(R.string.str_cancel),new PromptCancelClickListener(this,result));
        // CancelDialogListener accepts the prompt's result because JsPromptResult extends
        // JsResult; cancelling makes prompt() return null.
        builder.setOnCancelListener(new CancelDialogListener(this,result));
        // PromptKeyListener consumes only Back, so typed keys still reach the input.
        builder.setOnKeyListener(new PromptKeyListener(this));
        builder.create().show();
        return true;
    }

    ////////////////////////////////////加载进度////////////////////////////////////////
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progressText = "" + newProgress;
        boolean debug = DebugLog.debugEnabled;
        // At 100 a NoOpRunnable is posted to the UI thread; lower values are ignored, and no
        // progress bar is updated by this client.
        if (newProgress == 100) {
            activity.runOnUiThread(new NoOpRunnable(this));
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Before API 23 (M) only, titles containing "404", "500", "Error" or "cannot be found"
        // (case-sensitive) send the view to the bundled error page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500")
                    || title.contains("Error")
                    || title.contains("cannot be found")) {
                // Loading about:blank first clears the failed page before the local 404 page is
                // shown.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }
    }

}
