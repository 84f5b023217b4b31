/*
 * Shows a page's alert, confirm and prompt calls as a native dialog whose buttons settle the
 * waiting JsResult, and can start the camera to capture into photoUri. showDialog attaches one
 * listener per outcome. Each onJs method returns true, so the WebView shows no dialog of its own.
 */
package app.web.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrolix.ffb.library.R;

public class BridgeChromeClient extends WebChromeClient {
    /** 上下文 */
    public Context mContext;
    /**
     * Must be set before takePhoto, which passes it as the capture output target.
     */
    public Uri photoUri;

    public BridgeChromeClient(Context mContext){
        this.mContext = mContext;
    }


    public final boolean showDialog(WebView view, String message, final JsResult result) {
        // If the hosting activity is finishing, the result is cancelled at once so the page does
        // not keep waiting, and no dialog is shown.
        if (view.getContext() instanceof Activity) {
            //如果是已经关闭了，就不显示ALERT了
            if (((Activity) view.getContext()).isFinishing()) {
                result.cancel();
                return true;
            }
        }
        AlertDialog.Builder dlgbuilder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);

        dlgbuilder.setTitle(view.getContext().getString(R.string.str_tip)).setMessage(message);
        dlgbuilder.setPositiveButton(view.getContext().getString(R.string.str_ok),
                new JsConfirmListener(this, result));
        dlgbuilder.setOnKeyListener(new JsKeyConfirmListener(this, result));
        dlgbuilder.setNeutralButton(view.getContext().getString(R.string.str_cancel),
                new JsCancelListener(this, result));

        // Because the dialog is not cancelable, the result is settled only by a button or by the
        // key listener, which confirms on any key.
        dlgbuilder.setCancelable(false);
        dlgbuilder.create().show();
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        if (this.showDialog(view, message, result)) {}
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        if (this.showDialog(view, message, result)) {}
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        if (this.showDialog(view, message, result)) {}
        return true;
    }

    public void takePhoto(){//调用拍照功能
        // mContext must be an Activity, and the capture result comes back to that activity's
        // onActivityResult with request code 10.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//将拍摄的照片保存到photoUri
        ((Activity)mContext).startActivityForResult(intent, 10);
    }
}
