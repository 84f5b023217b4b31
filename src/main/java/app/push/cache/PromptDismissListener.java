/*
 * Resets the shared prompt builder when a dialog is dismissed, so another prompt can be built.
 */
package app.push.cache;

import android.content.DialogInterface;

public final class PromptDismissListener implements DialogInterface.OnDismissListener {
    public PromptDismissListener() {
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        NotificationAccessPrompt.dialogBuilder = null;
    }
}
