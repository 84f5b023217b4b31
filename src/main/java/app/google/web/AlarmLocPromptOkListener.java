/*
 * OK button handler for a JavaScript prompt dialog that answers the page's prompt with the text in
 * the input field.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public class AlarmLocPromptOkListener implements DialogInterface.OnClickListener {
    public final JsPromptResult promptResult;
    public final EditText inputField;

    public AlarmLocPromptOkListener(AlarmLocWebChromeClient outer, final JsPromptResult result, final EditText input) {
        this.promptResult = result;
        this.inputField = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The text is read when OK is pressed, so edits made after the dialog opened are included;
        // an empty field confirms with an empty string.
        promptResult.confirm(inputField.getText().toString());
    }
}
