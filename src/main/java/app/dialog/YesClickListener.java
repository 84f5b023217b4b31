/*
 * Forwards the yes button's click to the dialog's YesClickCallback, read at click time. With no
 * callback set, the click is ignored and the dialog stays open.
 */
package app.dialog;

import android.view.View;

public class YesClickListener implements View.OnClickListener {
    public  final ConfirmDialog dialog;

    public YesClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ConfirmDialog.getYesListener(dialog) != null) {
            ConfirmDialog.getYesListener(dialog).onClick(dialog);
        }
    }
}
