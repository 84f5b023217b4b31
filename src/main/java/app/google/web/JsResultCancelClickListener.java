/*
 * Button handler for street-view dialogs that cancels a pending JavaScript alert or confirm
 * result; a page's confirm() then returns false and script execution resumes.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsResultCancelClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultCancelClickListener(StreetViewWebChromeClient client, JsResult result) {
        super();
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
