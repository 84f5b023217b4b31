/*
 * Builds the new-version dialog. It loads the two-button layout, tints the commit button with the
 * title-bar colour, switches the button text to black in one case, and fills the title and message
 * from the version bundle.
 */
package app.ui.listener2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.ui.UIActivity;
import com.calrolix.ffb.libbaseact.R;
import com.calrolix.ffb.libbaseact.base.BActivity;

import f.a.a.d.a.d_2;
import f.a.a.d.b.b_2;

public class VersionDialogFactory implements b_2 {
    /**
     * The activity argument is not kept.
     */
    public VersionDialogFactory(BActivity activity) {
    }

    @Override
    public Dialog a(Context context, d_2 versionBundle) {
        Dialog dialog = new f.a.a.c.a_2(context, R.style.BaseDialog,
                R.layout.custom_dialog_two_layout);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_msg);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        Button btn = (Button) dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        Drawable background = btn.getBackground();
        // Only shape, gradient and colour drawables are tinted; any other background is left as it
        // is.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(context, R.color.cl_base_title_bar));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(context, R.color.cl_base_title_bar));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(context, R.color.cl_base_title_bar));
        }
        // When UIActivity.a for the title-bar colour and white is 3 or less, the button text
        // becomes black; above 3, the layout's text colour stays.
        if (!(UIActivity.a(ContextCompat.getColor(context, R.color.cl_base_title_bar), Color.WHITE) > 3f))
            btn.setTextColor(Color.BLACK);

        // Reads "content" and "title" from the bundle held in versionBundle.a.
        tv.setText(versionBundle.a.getString("content"));
        tv_title.setText(versionBundle.a.getString("title"));
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
