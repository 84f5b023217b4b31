/*
 * Forwards the no button's click to the dialog's NoClickCallback, read at click time; a null
 * callback makes the click do nothing.
 */
package app.dialog;

import android.view.View;

public class NoClickListener implements View.OnClickListener {  public final ConfirmDialog dialog;

    public NoClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (ConfirmDialog.getNoListener(dialog) != null) {
            ConfirmDialog.getNoListener(dialog).onClick(dialog);
        }
    }
}
