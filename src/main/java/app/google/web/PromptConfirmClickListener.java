/*
 * OK-button handler for the play back page's JavaScript prompt; it answers with the text in the
 * dialog's input field.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public class PromptConfirmClickListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;
    public final EditText input;

    public PromptConfirmClickListener(PlayBackChromeClient owner, JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, so prompt() returns the edited text, or an empty string
        // if the field was cleared.
        result.confirm(input.getText().toString());
    }
}
