/*
 * OK-button handler for a DefenceWebChromeClient JavaScript dialog; confirming the JsResult gives
 * the page a positive answer, so confirm() returns true.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class DefenceConfirmClickListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public DefenceConfirmClickListener(DefenceWebChromeClient holder, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
