/*
 * Chrome client for the fence editing page that replaces the WebView's browser dialogs with native
 * AlertDialogs, using the activity's string resources. Popup windows are redirected into the same
 * WebView, and geolocation requests ask the user each time. JavaScript alert, confirm and prompt
 * are answered through JsResult by small listener classes. The alert, confirm and prompt handlers
 * first check whether the hosting Activity is finishing and, if so, cancel the result instead of
 * showing a dialog. A full load runs DefenceLoader on the UI thread, and on older SDKs an
 * error-like page title swaps in the bundled error page.
 */
package app.google.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

import app.common.DebugLog;

public class DefenceWebChromeClient extends WebChromeClient {

    public final GoogleJsAddDefenceAct defenceAct;
    /**
     * WebView this client serves; onCreateWindow hands this same view back as the new window, and
     * geolocation dialogs use its Context.
     */
    private final WebView webView;

    public DefenceWebChromeClient(GoogleJsAddDefenceAct defenceAct, WebView webView) {
        super();
        this.defenceAct = defenceAct;
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        // A new window is not a new view: the existing WebView gets a fresh DefenceWebViewClient
        // and is passed through the transport, and sendToTarget completes the window request.
        WebViewClient client = new DefenceWebViewClient(this);
        webView.setWebViewClient(client);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback permissionCallback = callback;
        // A finishing Activity gets no dialog; the request is denied at once so the page is not
        // left waiting.
        if (webView.getContext() instanceof Activity && ((Activity) webView.getContext()).isFinishing()) {
            permissionCallback.invoke(requestOrigin, false, false);
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(webView.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        b.setTitle(defenceAct.getString(R.string.str_tip)).setMessage(requestOrigin)
                .setPositiveButton(defenceAct.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The last argument false means the grant is not retained, so the page is
                        // asked about again on its next request.
                        permissionCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNeutralButton(defenceAct.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                });
        // Not cancelable, so Back or an outside tap cannot close the dialog without one of the two
        // buttons answering the callback.
        b.setCancelable(false);
        b.create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Each JsResult must be answered once; cancelling here keeps the page's script from
        // blocking when no dialog can be shown.
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        b.setTitle(defenceAct.getString(R.string.str_tip)).setMessage(message)
                .setPositiveButton(defenceAct.getString(R.string.str_ok), null);
        b.setOnKeyListener(new DefenceKeyListener(this));
        b.setCancelable(false);
        b.create().show();
        // The result is confirmed right after show, so the page's alert() returns at once instead
        // of waiting for OK.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext(),3);
        b.setTitle(defenceAct.getString(R.string.str_tip)).setMessage(message)
                .setPositiveButton(defenceAct.getString(R.string.str_ok), new DefenceConfirmClickListener(this, result))
                .setNeutralButton(defenceAct.getString(R.string.str_cancel),new DefenceCancelClickListener(this, result));
        // This dialog stays cancelable, so the cancel listener answers the result when the dialog
        // is dismissed without a button.
        b.setOnCancelListener(new DefenceCancelDialogListener(this, result));
        b.setOnKeyListener(new DefenceBackKeyListener(this));
        b.create().show();
        // True tells the WebView this client shows the dialog and will answer the result itself.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext(),3);
        b.setTitle(defenceAct.getString(R.string.str_tip)).setMessage(message);
        final EditText et = new EditText(view.getContext());
        et.setSingleLine();
        // The field starts with the page's default value; PromptConfirmListener reads its text
        // when OK is pressed.
        et.setText(defaultValue);
        b.setView(et).setPositiveButton(defenceAct.getString(R.string.str_ok), new PromptConfirmListener(this, result, et))
                .setNeutralButton(defenceAct.getString(R.string.str_cancel),new DefencePromptCancelClickListener(this, result));
        b.setOnCancelListener(new DefenceCancelDialogListener(this, result));
        // Back is consumed, so it cannot close the prompt.
        b.setOnKeyListener(new PromptKeyListener2(this));
        b.create().show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progressText = "" + newProgress;
        boolean debug = DebugLog.debugEnabled;
        // Only a report of 100 posts DefenceLoader to the UI thread; intermediate progress values
        // are ignored.
        if (newProgress == 100) {
            defenceAct.runOnUiThread(new DefenceLoader(this));
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Matching is a case-sensitive substring test, so "404 Not Found" triggers it but "error
        // page" does not; from SDK 23 on this branch is skipped.
        if (Build.VERSION.SDK_INT < 23 && (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found"))) {
            view.loadUrl("about:blank");
            view.loadUrl("file:///android_asset/404/404.html");
        }
    }
}
