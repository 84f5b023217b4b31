/*
 * Click handler for the pay dialog's OK button. It compares the typed password with the current
 * user's stored login password. On a match it copies the tip text into the selected item, hides
 * the keyboard, calls the owner's onItemSelected and dismisses the dialog. On a mismatch it shows
 * an error and selects the input so the user can retype.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.login.LoginHelper;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

public class PasswordConfirmClickListener implements View.OnClickListener {
    public final PayDialogPresenter owner;
    public final Context context;
    public final EditText passwordInput;
    public final TextView tipView;

    public PasswordConfirmClickListener(PayDialogPresenter owner, EditText passwordInput, Context context, TextView tipView) {
        super();
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.context = context;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so surrounding spaces never count; input made only of spaces is treated as
        // empty.
        String password = this.passwordInput.getText().toString().trim();
        if(TextUtils.isEmpty(password)) {
            this.owner.showMessage(this.context, this.context.getString(R.string.please_enter_your_login_password));
            return;
        }

        User user = LoginHelper.getCurrentUser(this.context);
        // When there is no current user, control falls through to the wrong-password branch, not
        // the empty-password one.
        if(user != null && (user.getPsw().equals(password))) {
            AllEquipmentAccessSaoeWare.SpecificItem item = this.owner.selectedItem;
            // With no selected item the method returns silently and the dialog stays open.
            if(item == null) {
                return;
            }

            item.priTip = this.tipView.getText().toString().trim();
            ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.tipView.getWindowToken(), 0);
            this.owner.onItemSelected(this.owner.selectedItem);
            // Dismissed explicitly because this listener replaced the button's default click
            // handling, which would otherwise close the dialog.
            this.owner.dialog.dismiss();
            return;
        }

        this.owner.showMessage(this.context, this.context.getString(R.string.str_pwd_error));
        // Any failure while selecting or focusing is swallowed, because the error message has
        // already been shown.
        try {
            this.passwordInput.selectAll();
            this.passwordInput.setFocusable(true);
        } catch(Exception e) {
        }
    }
}
