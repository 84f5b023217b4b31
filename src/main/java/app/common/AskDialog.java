/*
 * Builds a Holo-light alert dialog from the dialog_ask layout with a title, an empty message and
 * three buttons, of which only cancel gets a handler here, one that dismisses the dialog. The OK
 * button, the text views and the dialog are public, so the caller sets the OK action, fills in the
 * message and calls show.
 */
package app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrolix.ffb.lib_common_utils.R;


public class AskDialog {
    public Button okButton;
    public TextView titleView;
    public TextView contentView;
    public AlertDialog dialog;

    public AskDialog(Context caller, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(caller, AlertDialog.THEME_HOLO_LIGHT);
        dialog = builder.create();
        View view = LayoutInflater.from(caller).inflate(R.layout.dialog_ask, null);
        dialog.setView(view);
        // With this off, the back key and taps outside leave the dialog open, so only a dismiss
        // call, such as the cancel handler's, closes it.
        dialog.setCancelable(false);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        Button otherButton = (Button) view.findViewById(R.id.btn_other);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_con);
        titleView.setText(title);
        contentView.setText("");
    }
}
