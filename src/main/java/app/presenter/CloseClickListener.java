/*
 * Click handler for the order presenter's close control: it ends the screen after a successful
 * payment and always hides the loading dialog.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.common.AskDialog;

public class CloseClickListener implements View.OnClickListener {
    public final OrderPresenter owner;
    public final Context context;

    public CloseClickListener(OrderPresenter orderPresenter, Context context) {
        this.owner = orderPresenter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The screen is finished only when payment succeeded and the context really is an
        // Activity.
        if(owner.paySucceeded && context instanceof Activity) {
            ((Activity) context).finish();
        }

        AskDialog dialog = owner.loadingDialog;
        // The inner dialog may be null, so it is checked before dismissing.
        if(dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
    }
}
