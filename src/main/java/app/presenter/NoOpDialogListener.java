/*
 * Click handler for the cancel button that does nothing itself; AlertDialog still dismisses the
 * dialog after the click.
 */
package app.presenter;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(PayDialogPresenter presenter) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
