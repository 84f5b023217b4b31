/*
 * Neutral-button handler for the street view prompt dialog that cancels the page's prompt, so the
 * script's prompt call gets null.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class StreetViewPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;

    public StreetViewPromptCancelListener(StreetViewWebChromeClient outer, final JsPromptResult result) {
        this.promptResult = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        promptResult.cancel();
    }
}
