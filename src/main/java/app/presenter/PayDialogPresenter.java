/*
 * Base presenter for paying for an item from the account balance; selectedItem must be set before
 * the balance arrives. After each balance load, onBalanceLoaded builds the title. If the balance
 * is below the item's price, it sets confirmed and calls onItemRecharge. If confirmed was already
 * set, it clears the flag and calls onItemSelected directly. Otherwise it shows a password dialog
 * whose OK button is handled by PasswordConfirmClickListener. Subclasses decide what selecting and
 * recharging do.
 */
package app.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

public abstract class PayDialogPresenter extends BalanceFetcher {
    /**
     * Set when a shortfall triggered a recharge; the next load with enough balance then selects
     * the item without asking for the password.
     */
    public boolean confirmed;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public final Context appContext;
    public AllEquipmentAccessSaoeWare.SpecificItem selectedItem;

    public PayDialogPresenter(Context context) {
        super();
        this.confirmed = false;
        this.dialog = null;
        this.appContext = context;
    }

    @Override
    public void onBalanceLoaded(AllBalance.Balance balance) {
        // An empty balance string stops here, so the parse below never receives it.
        if(TextUtils.isEmpty(balance.Balance)) {
            return;
        }

        Context context = this.appContext;
        if(this.selectedItem == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_pwd, null);
        EditText passwordInput = ((EditText) view.findViewById(R.id.et_pay_pwd));
        TextView tipView = ((TextView) view.findViewById(R.id.tv_tip));
        try {
            // The title has the form title(price unit/first display); a null or empty Displays
            // list throws, which is caught, leaving the tip view's text unchanged.
            tipView.setText(context.getString(R.string.str_recharge_title) + "(" + this.selectedItem.Price + context.getString(R.string.str_money_unit) + "/" + this.selectedItem.Displays.get(0) + ")");
        }
        catch(Exception error) {
            error.printStackTrace();
        }

        if(this.selectedItem == null) {
            return;
        }

        // The tip text is saved into the item whether or not the dialog is shown later.
        this.selectedItem.priTip = tipView.getText().toString().trim();
        // Both strings are parsed as doubles; for example, balance "5.00" and price "10" give 5.0
        // < 10.0, so a recharge runs. A non-numeric string throws NumberFormatException out of
        // this method.
        if((!TextUtils.isEmpty(balance.Balance)) && Double.parseDouble(balance.Balance) < Double.parseDouble(this.selectedItem.Price)) {
            this.confirmed = true;
            this.onItemRecharge(this.selectedItem);
            return;
        }

        if(this.confirmed) {
            this.confirmed = false;
            this.onItemSelected(this.selectedItem);
            return;
        }

        if(this.dialogBuilder == null) {
            // Created once and reused across loads; each call sets the buttons and view again and
            // creates a new dialog.
            this.dialogBuilder = new AlertDialog.Builder(context, 3);
        }

        // The positive button gets a null listener here; its real handler is attached after show,
        // so a click does not dismiss the dialog automatically.
        this.dialogBuilder.setPositiveButton(R.string.str_ok, null).setNegativeButton(R.string.str_cancel, new NoOpDialogListener(this));
        this.dialog = this.dialogBuilder.setView(view).create();
        if(!this.dialog.isShowing()) {
            this.dialog.show();
        }

        // getButton returns the button only after show; -1 is DialogInterface.BUTTON_POSITIVE.
        this.dialog.getButton(-1).setOnClickListener(new PasswordConfirmClickListener(this, passwordInput, context, tipView));
    }

    public abstract <T> void onItemSelected(T item);

    public abstract <T> void onItemRecharge(T item);
}
