/*
 * OK-button listener for a JavaScript prompt dialog that confirms the JsPromptResult with the
 * EditText's text as read at click time, which becomes the value the page's prompt() returns.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptConfirmListener implements DialogInterface.OnClickListener {
    private final JsPromptResult result;
    private final EditText editText;

    PromptConfirmListener(DefenceWebChromeClient client, JsPromptResult result, EditText editText) {
        this.result = result;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm(editText.getText().toString());
    }
}
