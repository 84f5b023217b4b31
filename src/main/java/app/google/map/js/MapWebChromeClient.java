/*
 * Dialog requests from the page (geolocation, alert, confirm, prompt) are turned into holo-light
 * AlertDialogs titled and labelled with the fragment's strings, and each JsResult or geolocation
 * callback is answered either by a button listener or directly. Every dialog handler first checks
 * whether the hosting Activity is finishing and, if so, answers negatively without showing
 * anything. New windows are routed into the stored webView, a finished page load schedules a
 * device refresh on the UI thread, and below API 23 pages whose title looks like an error are
 * replaced by a bundled 404 page.
 */
package app.google.map.js;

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
import android.widget.EditText;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.cmd.R;

import app.util.AppConfig;

/**
 * Chrome client of the multi-device map page: shows JS dialogs natively and
 * falls back to a local error page.
 */
public class MapWebChromeClient extends WebChromeClient {

    /**
     * fragment owner.
     */
    public final GoogleJsShowMoreDeviceFrag frag;

    /**
     * Web view that receives new windows.
     */
    public final WebView webView;

    /**
     * Constructor.
     * @param frag parent fragment
     * @param webView web view
     */
    public MapWebChromeClient(final GoogleJsShowMoreDeviceFrag frag, final WebView webView) {
        super();
        this.frag = frag;
        // This is the view that receives new windows and whose context is used for the geolocation
        // dialog; it need not be the view that raised a callback.
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean dialog,
                                  final boolean userGesture, final android.os.Message resultMsg) {
        // The target view gets a ShowMoreUrlClient first, so loads in the new window go through
        // it.
        webView.setWebViewClient(new ShowMoreUrlClient(this));
        // WebView passes a WebViewTransport in resultMsg.obj; the view must be set on it before
        // sendToTarget, or the new window has no view to load into.
        final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        // Returning true tells WebView that a window was supplied.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        // Ask the user before giving the page origin access to location
        if ((webView.getContext() instanceof Activity)
                && ((Activity) webView.getContext()).isFinishing()) {
            // The request is denied with retain set to false, so the page may ask again later
            // instead of being blocked for good.
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(webView.getContext(), AlertDialog.THEME_HOLO_LIGHT);// 设置dialog皮肤,AlertDialog.THEME_HOLO_LIGHT
        localBuilder.setTitle(frag.getString(R.string.str_tip)).setMessage(origin)
        .setPositiveButton(frag.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Permission is granted with retain false, so this grant is not remembered for
                // later requests from the same origin.
                callback.invoke(origin, true, false);
            }
        })
        .setNeutralButton(frag.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                callback.invoke(origin, false, false);
            }
        });
        // Making the dialog non-cancelable leaves the two buttons as the only way to close it, and
        // each button answers the callback.
        localBuilder.setCancelable(false);
        localBuilder.create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message,
                             final JsResult result) {
        // 消息提示
        if ((view.getContext() instanceof Activity)
                && ((Activity) view.getContext()).isFinishing()) {
            // Cancelling and returning true answers the page's alert() at once and keeps WebView
            // from showing its own dialog.
            result.cancel();
            return true;
        }

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);// 设置dialog皮肤,AlertDialog.THEME_HOLO_LIGHT
        localBuilder.setTitle(frag.getString(R.string.str_tip)).setMessage(message)
        .setPositiveButton(frag.getString(R.string.str_ok), null);
        localBuilder.setOnKeyListener(new JsDialogKeyListenerA(this));
        localBuilder.setCancelable(false);
        localBuilder.create().show();
        // The result is confirmed right after show, so the page's alert() returns without waiting
        // for OK; the OK button, which has no listener, only dismisses the dialog.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(final WebView view, final String url, final String message,
                                    final JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message,
                               final JsResult result) {
        // 确定|取消选择对话框
        if ((view.getContext() instanceof Activity)
                && ((Activity) view.getContext()).isFinishing()) {
            // The confirm() call in the page gets a negative answer, and returning true suppresses
            // the default dialog.
            result.cancel();
            return true;
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);// 设置dialog皮肤,AlertDialog.THEME_HOLO_LIGHT
        // OK and Cancel resolve the result through their listeners; the cancel listener also
        // answers it if the dialog is cancelled some other way, so the page's confirm() does not
        // wait forever.
        localBuilder.setTitle(frag.getString(R.string.str_tip)).setMessage(message)
        .setPositiveButton(frag.getString(R.string.str_ok), // 确定按钮监听事件
                new JsConfirmClickListener(this, result))
                .setNeutralButton(frag.getString(R.string.str_cancel), new JsCancelClickListener(this, result));
        localBuilder.setOnCancelListener(new JsCancelDialogListener(this, result));
        localBuilder.setOnKeyListener(new JsDialogKeyListenerB(this));

        localBuilder.create().show();
        // Returning true makes the page's confirm() wait until one of the listeners answers
        // result.
        return true;

    }

    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message,
                              final String defaultValue, final JsPromptResult result) {
        if ((view.getContext() instanceof Activity)
                && ((Activity) view.getContext()).isFinishing()) {
            // The prompt is cancelled without a dialog, which gives the page's prompt() a null
            // answer.
            result.cancel();
            return true;
        }
        // 输入框
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);// 设置dialog皮肤,AlertDialog.THEME_HOLO_LIGHT
        localBuilder.setTitle(frag.getString(R.string.str_tip)).setMessage(message);
        // A single-line field prefilled with defaultValue; the confirm listener receives this
        // field so it can read the text the user enters.
        final EditText editText = new EditText(view.getContext());
        editText.setSingleLine();
        editText.setText(defaultValue);
        localBuilder.setView(editText).setPositiveButton(frag.getString(R.string.str_ok),
                new JsPromptConfirmListener(this, result, editText))
                .setNeutralButton(frag.getString(R.string.str_cancel),
                        new JsPromptCancelListener(this, result));
        // Back is consumed, so it cannot close the prompt without an answer.
        localBuilder.setOnKeyListener(new SwallowKeyListener(this));
        // If the dialog is cancelled without a button, this listener still answers result, so the
        // page's prompt() is not left waiting.
        localBuilder.setOnCancelListener(new JsCancelDialogListener(this, result));
        localBuilder.create().show();
        return true;

    }

    @Override
    public void onProgressChanged(final WebView view, final int progress) {
        String progressText = progress + "";
        boolean debug = AppConfig.debug;
        // Once the page has finished loading, refresh the devices on the UI thread
        if (progress == 100) {
            // Progress runs from 0 to 100, and only the finished value schedules DeviceRefreshTask
            // through the fragment's runOnUiThreadSafely.
            frag.runOnUiThreadSafely(new DeviceRefreshTask(this));
        }
    };

    @Override
    public void onReceivedIcon(final WebView view, final Bitmap icon) {
        super.onReceivedIcon(view, icon);
    };

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
        // Error pages are detected by title substring, e.g. a title of "404 Not Found" matches
        // "404", and this is only done below API 23.
        if (android.os.Build.VERSION.SDK_INT < 23
                && (title.contains("404") || title.contains("500") || title.contains("Error")
                || title.contains("cannot be found"))) {
            // A blank page is loaded before the bundled asset, so the failed page stops being
            // shown first.
            view.loadUrl("about:blank");
            view.loadUrl("file:///android_asset/404/404.html");
        }
    }

}
