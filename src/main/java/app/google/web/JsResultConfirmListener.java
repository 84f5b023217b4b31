/*
 * Button handler for alarm-location dialogs that confirms the pending JavaScript result, so a
 * page's confirm() returns true and its script resumes.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsResultConfirmListener implements
        DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultConfirmListener(AlarmLocWebChromeClient client, JsResult result) {
        super();
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
