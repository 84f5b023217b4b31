/*
 * Chrome client for the line planning page. It reuses one WebView for new-window requests and
 * gives geolocation only to local file pages. It shows the page's alert, confirm and prompt calls
 * as native dialogs, and drives the activity's progress bar. When loading reaches 100 it sends the
 * location and device info to the page, and before Android M it swaps in a local 404 page on error
 * titles.
 */
package app.google.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsLinePlanningAct;

import app.common.DebugLog;

/**
 * 线路规划
 */

public class LinePlanningChromeClient extends WebChromeClient {

    /**
     * The WebView that every new-window request is pointed at.
     */
    public final       WebView                webView;
    public final GoogleJsLinePlanningAct activity;

    public LinePlanningChromeClient(GoogleJsLinePlanningAct activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 打开一个新窗口
     *
     * 将当前的 WebView 交给 message 的 transport，并调用 message 的 sendToTarget 方法交给 handler 处理。
     *
     * @param view view
     * @param isDialog isDialog
     * @param isUserGesture isUserGesture
     * @param message message
     * @return true
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message message) {
        // A LinePlanningUrlClient is installed before the hand-off, so the popup's navigation goes
        // through it. The view parameter is not used: the stored webView is returned through the
        // transport, so no second WebView is created.
        webView.setWebViewClient(new LinePlanningUrlClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport)message.obj;
        transport.setWebView(webView);
        message.sendToTarget();
        return true;
    }

    //////////////////////////////////////地理位置////////////////////////////////////
    /**
     * 获取地理位置权限
     *
     * @param origin   origin
     * @param callback callback
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback)
    {
        // Only the app's own map page, a local file, is given the location.
        callback.invoke(origin, origin.startsWith("file://"), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    //////////////////////////////////////网页对话框////////////////////////////////////
    /**
     * js alert回调
     *
     * @param view    view
     * @param url     url
     * @param message message
     * @param result  result
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // 判断当前的Activity是否正在结束
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            // No dialog is shown for a finishing activity; the alert is cancelled, and returning
            // true stops WebView from handling it any other way.
            result.cancel();
            return true;
        }
        // 通过AlertDialog Builder的方式弹出提示框
        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle( activity.getString(R.string.str_tip))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.str_ok), null);
        builder.setOnKeyListener(new LinePlanningKeyListener(this));
        // Non-cancelable, so Back and outside touches do not close it; the OK button, whose null
        // listener simply dismisses, closes it.
        builder.setCancelable(false);
        final AlertDialog dialog=builder.create();
        dialog.show();
        // Confirmed right after show() rather than on OK, so the page's alert() returns at once
        // and the script runs on while the dialog is still visible.
        result.confirm();
        return true;
    }

    /**
     * js beforeunload回调
     *
     * @param view    view
     * @param url     url
     * @param message message
     * @param result  result
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    final JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * js confirm回调
     *
     * @param view    view
     * @param url     url
     * @param message message
     * @param result  result
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        if (view.getContext() instanceof Activity)
            if (((Activity) view.getContext()).isFinishing()) {
                // For a finishing activity no dialog appears, and the cancelled result makes
                // confirm() return false.
                result.cancel();
                return true;
            }

        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_HOLO_LIGHT);
        // The OK listener, the cancel-button listener and the cancel listener all receive the same
        // JsResult; the page's confirm() stays blocked until that result is settled. Unlike the
        // alert, this dialog stays cancelable.
        builder.setTitle( activity.getString(R.string.str_tip))
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.str_ok), new LinePlanningConfirmOkListener(this,result))
                .setNeutralButton(activity.getString(R.string.str_cancel),new LinePlanningConfirmCancelListener(this,result));
        builder.setOnCancelListener(new LinePlanningConfirmDismissListener(this,result));
        builder.setOnKeyListener(new LinePlanningConfirmKeyListener(this));
        builder.create().show();
        return true;
    }

    /**
     * js prompt回调
     *
     * @param view         view
     * @param url          url
     * @param message      message
     * @param defaultValue defaultValue
     * @param result       result
     */
    @Override
    public boolean onJsPrompt(final WebView view, String url, String message, String defaultValue,
                              final JsPromptResult result) {
        if (view.getContext() instanceof Activity)
            if (((Activity) view.getContext()).isFinishing()) {
                // For a finishing activity the prompt is cancelled without a dialog, so prompt()
                // returns null.
                result.cancel();
                return true;
            }

        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext(),AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle( activity.getString(R.string.str_tip))
                .setMessage(message);
        // A single-line field prefilled with the page's default value; it is passed to the OK
        // listener together with the result.
        final EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);
        builder.setView(input)
                .setPositiveButton(activity.getString(R.string.str_ok), new LinePlanningPromptOkListener(this,result,input))
                .setNeutralButton(activity.getString(R.string.str_cancel),new LinePlanningPromptCancelListener(this,result));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A dialog cancelled without a button still answers the page: prompt() returns
                // null instead of waiting.
                result.cancel();
            }
        });
        builder.setOnKeyListener(new LinePlanningPromptKeyListener(this));
        builder.create().show();
        return true;
    }
    ////////////////////////////////////加载进度////////////////////////////////////////
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //更新进度条
        String progressText = "" + newProgress;
        boolean debug = DebugLog.debugEnabled;
        // At 100 the bar is hidden, the WebView is shown and sendLinePlanningFor sends the
        // location and device info. This repeats on every report of 100, so a reload sends them
        // again.
        if (newProgress == 100) {
            GoogleJsLinePlanningAct.getProgressBar(activity).setVisibility(View.GONE);
            GoogleJsLinePlanningAct.getWebView(activity).setVisibility(View.VISIBLE);
            GoogleJsLinePlanningAct.sendLinePlanningFor(activity, GoogleJsLinePlanningAct.getLocation(activity), GoogleJsLinePlanningAct.getDeviceInfo(activity));
        } else {
            // Below 100, a bar that an earlier load hid is shown again, then set to the value; for
            // example, newProgress 40 sets it to 40.
            if (GoogleJsLinePlanningAct.getProgressBar(activity).getVisibility() == View.GONE) {
                GoogleJsLinePlanningAct.getProgressBar(activity).setVisibility(View.VISIBLE);
            }
            GoogleJsLinePlanningAct.getProgressBar(activity).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is checked only below API 23 (M); on M and later this method leaves the page
        // as loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Matching is by case-sensitive substring: "Error loading page" matches, but "error"
            // does not.
            if (title.contains("404") || title.contains("500")
                    || title.contains("Error")
                    || title.contains("cannot be found")) {
                // about:blank is loaded first to clear the failed page before the bundled 404 page
                // is loaded.
                view.loadUrl("about:blank");
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }
    }
}
