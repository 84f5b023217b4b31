/*
 * Cancel-button handler for the play back page's JavaScript prompt; cancelling the JsPromptResult
 * makes prompt() return null and discards whatever was typed.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public class PromptCancelClickListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;

    public PromptCancelClickListener(PlayBackChromeClient owner, JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
