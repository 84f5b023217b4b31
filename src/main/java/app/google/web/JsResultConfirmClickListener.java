/*
 * Button handler for street-view dialogs that confirms the pending JavaScript result; a confirm()
 * call in the page then returns true and the page continues.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsResultConfirmClickListener implements
        DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultConfirmClickListener(StreetViewWebChromeClient client, JsResult result) {
        super();
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
