/*
 * OK-button listener for a JavaScript prompt that returns the field's text to the page.
 */
package app.ui.misc;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText input;

    public JsPromptConfirmListener(WebChromeHandler webChromeHandler, JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The text is read at click time, so any edits the user made in the field are what the
        // page receives.
        result.confirm(input.getText().toString());
    }
}
