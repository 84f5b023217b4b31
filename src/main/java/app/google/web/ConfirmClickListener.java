/*
 * OK-button handler for the play back page's JavaScript confirm dialog; confirming the JsResult
 * makes the page's confirm() call return true.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public ConfirmClickListener(PlayBackChromeClient owner, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
