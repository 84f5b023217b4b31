/*
 * Drives the page's browser-side behaviour for the activity. It routes new windows into one
 * WebView, asks the user about geolocation, shows JavaScript alert, confirm and prompt dialogs,
 * mirrors load progress in the activity's progress bar, and swaps in a bundled error page on older
 * API levels. The JS dialog methods share one pattern: they cancel the result if the activity is
 * finishing, and otherwise build a themed AlertDialog whose listeners settle the result. The
 * activity's progressBar, webView and initialized fields are read and changed here.
 */
package app.ui.misc;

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
import com.calrolix.ffb.cmd.view.act.WebpageIndexAct;

import app.common.DebugLog;

public class WebChromeHandler extends WebChromeClient {
    /**
     * The activity that shows the page.
     */
    public final WebpageIndexAct activity;
    /**
     * The WebView that takes over windows opened by the page.
     */
    public final WebView webView;

    // Ctor

    /**
     * Initialize a new WebChromeHandler instance.
     *
     * @param activity The activity that shows the page.
     * @param webView  The WebView that takes over windows opened by the page.
     */
    public WebChromeHandler(WebpageIndexAct activity, WebView webView) {
        super();
        this.activity = activity;
        this.webView = webView;
    }

    // Public methods
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Every window the page opens is routed into the single webView given at construction,
        // which gets a fresh PageWebViewClient each time.
        this.webView.setWebViewClient(new PageWebViewClient(this));

        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        // The WebView travels back in the transport. Sending resultMsg is what completes the
        // window creation, and returning true tells the framework that a window was supplied.
        transport.setWebView(webView);
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // A finishing activity can't show a dialog, so the request is denied at once and the
        // answer is not remembered.
        if (activity.isFinishing()) {
            // origin, allow, remember
            callback.invoke(origin, false, false);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip));
        builder.setMessage(origin);
        // Only OK grants access; Cancel and dismissing the dialog both deny. No answer is
        // remembered, so the page asks again the next time.
        builder.setPositiveButton(activity.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // origin, allow, remember
                callback.invoke(origin, true, false);
            }
        });
        builder.setNeutralButton(activity.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.invoke(origin, false, false);
            }
        });
        builder.create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    // dialog
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (view.getContext() instanceof Activity) {
            // If its an activity and the activity has finished, don't show
            // dialogs
            Activity a = (Activity) view.getContext();
            // This returns true with no dialog shown, cancelling the result.
            if (a.isFinishing()) {
                result.cancel();
                return true;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip));

        // OK has no listener, so tapping it just closes the dialog.
        builder.setMessage(message).setPositiveButton(activity.getString(R.string.str_ok),
                // listener
                null
        );

        // No key closes the dialog
        builder.setOnKeyListener(new ConsumeAllKeysListener(this));
        // With cancelable turned off, neither Back nor an outside tap can dismiss the dialog.
        builder.setCancelable(false);

        builder.create().show();

        // confirm() is called right after show(), so the page's alert() returns at once instead of
        // waiting for OK.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Left to the default handling.
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (view.getContext() instanceof Activity) {
            // If its an activity and the activity has finished, don't show
            // dialogs
            Activity a = (Activity) view.getContext();
            if (a.isFinishing()) {
                result.cancel();
                return true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.str_tip));
        // OK and Cancel each settle the result through their own listener, and the cancel listener
        // covers the dialog being dismissed in any other way.
        builder.setMessage(message).setPositiveButton(activity.getString(R.string.str_ok),
                new JsConfirmListener(this, result)
        );
        builder.setNeutralButton(activity.getString(R.string.str_cancel),
                new JsCancelListener2(this, result)
        );
        builder.setOnCancelListener(
                // on cancel
                new JsCancelListener(this, result)
        );

        // No key closes the dialog
        builder.setOnKeyListener(new JsKeyBlocker(this));

        builder.create().show();
        // Returning true means this client owns the dialog and must settle the result later
        // through one of those listeners.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view.getContext() instanceof Activity) {
            // If its an activity and the activity has finished, don't show
            // dialogs
            Activity a = (Activity) view.getContext();
            if (a.isFinishing()) {
                result.cancel();
                return true;
            }
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
        alertBuilder.setTitle(activity.getString(R.string.str_tip));
        alertBuilder.setMessage(message);
        // The single-line field starts with the page's default value, and it is what OK reads
        // back.
        final EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);

        alertBuilder.setView(input).setPositiveButton(
                activity.getString(R.string.str_ok), new JsPromptConfirmListener(this, result, input)
        ).setNeutralButton(activity.getString(R.string.str_cancel),
                new JsPromptCancelListener(this, result)
        );
        // Cancel must settle the result too, or the page's prompt() call stays waiting.
        alertBuilder.setOnCancelListener(new JsCancelListener(this, result));
        // No key closes the dialog
        alertBuilder.setOnKeyListener(new JsPromptKeyBlocker(this));
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progress = newProgress + "";
        boolean debugEnabled = DebugLog.debugEnabled;

        // At 100 the load is done: the bar is hidden and the page is shown. The NoopTask runs on
        // the UI thread only when the activity is initialized.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);

            if (activity.initialized) {
                activity.runOnUiThread(new NoopTask(this));
            }
        } else {
            // Any lower value brings the bar back if it was hidden, so a new load after a finished
            // one shows progress again; a value of 40 sets the bar to 40.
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

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // The check applies only below API level M, and contains is case-sensitive. A title of
        // "Error loading page" on API 22 matches "Error" and triggers the swap, but "error loading
        // page" does not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found"))) {
            // The blank page is loaded first, then the bundled 404 page from the app's assets.
            view.loadUrl("about:blank");
            WebView webView = view;
            webView.loadUrl("file:///android_asset/404/404.html");
        }
    }
}
