package app.torlavio.bridge;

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

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.cmd.R;
import app.common.DebugLog;

public class TrackWebChromeClient extends WebChromeClient {
    public final WebView webView;
    public final GoogleTorlaVioAct activity;

    public TrackWebChromeClient(GoogleTorlaVioAct activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Only the app's own map page, a local file, is given the location.
        callback.invoke(origin, origin.startsWith("file://"), false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String progress = "" + newProgress;
        boolean b = DebugLog.debugEnabled;
        // Only a report of exactly 100 posts DeviceInfoRunnable, built around this client, to the
        // activity's UI thread; lower values are ignored.
        if (newProgress == 100) {
            activity.runOnUiThread(new DeviceInfoRunnable(this));
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // A dialog is shown unless the WebView's context is an Activity that is finishing; a
        // context that is not an Activity still gets one.
        if (!(view.getContext() instanceof Activity)
                || !((Activity) view.getContext()).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle(activity.getString(R.string.str_tip))
                    .setMessage(message)
                    .setPositiveButton(activity.getString(R.string.str_ok), null);
            builder.setOnKeyListener(new DismissKeyListener(this));
            // A non-cancelable dialog is not dismissed by back presses or outside touches.
            builder.setCancelable(false);
            builder.create().show();
            // The result is confirmed right after show, not when OK is pressed, so the page's
            // alert call returns at once while the dialog stays up.
            result.confirm();
            return true;
        }
        // The activity is finishing, so no dialog is shown; cancelling still releases the page's
        // blocked alert call.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (!(view.getContext() instanceof Activity)
                || !((Activity) view.getContext()).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
                    AlertDialog.THEME_HOLO_LIGHT);
            // Unlike the alert, result is not settled in this method when the dialog is shown; it
            // is handed to both button listeners and the cancel listener.
            builder.setTitle(activity.getString(R.string.str_tip))
                    .setMessage(message)
                    .setPositiveButton(activity.getString(R.string.str_ok), new JsConfirmClickListener(this, result))
                    .setNeutralButton(activity.getString(R.string.str_cancel), new JsCancelClickListener(this, result));
            builder.setOnCancelListener(new JsCancelListener(this, result));
            builder.setOnKeyListener(new BlockKeyListener(this));
            builder.create().show();
            return true;
        }
        // With the activity finishing, cancelling makes the page's confirm call return false.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        if (!(view.getContext() instanceof Activity)
                || !((Activity) view.getContext()).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(),
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle(activity.getString(R.string.str_tip))
                    .setMessage(message);
            // The single-line editor starts with the page's defaultValue, and the confirm listener
            // keeps a reference to it so it can read the text at click time.
            final EditText editText = new EditText(view.getContext());
            editText.setSingleLine();
            editText.setText(defaultValue);
            builder.setView(editText)
                    .setPositiveButton(activity.getString(R.string.str_ok), new JsPromptConfirmListener(this, result, editText))
                    .setNeutralButton(activity.getString(R.string.str_cancel), new JsPromptCancelListener(this, result));
            builder.setOnCancelListener(new JsCancelListener(this, result));
            builder.setOnKeyListener(new ConsumeKeyListener(this));
            builder.create().show();
            return true;
        }
        // With the activity finishing, cancelling makes the page's prompt call return null.
        result.cancel();
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // this.webView, fixed at construction, gets a new MapWebViewClient and is returned as the
        // new window, so the new window's content loads into that view.
        this.webView.setWebViewClient(new MapWebViewClient(this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(this.webView);
        // Sending the message completes the handoff; the new window is not set up until it is
        // sent.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        //android 6.0以下通过title获取
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Matching is by substring, so a normal title such as "Error log" or "Order 5000" also
            // triggers the fallback; on API 23 and above this check is skipped.
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("cannot be found")) {
                //错误页面
                view.loadUrl("about:blank");
                //设置本地错误界面
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }
    }
}
