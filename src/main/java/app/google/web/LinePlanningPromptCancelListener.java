/*
 * Neutral-button handler for a line planning prompt dialog that cancels the page's prompt, so the
 * script's prompt call receives null.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class LinePlanningPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;
    public LinePlanningPromptCancelListener(LinePlanningChromeClient outer, final JsPromptResult result) {
        this.promptResult = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        promptResult.cancel();
    }
}
