/*
 * Supplies the download progress dialog for a BActivity. One a method creates the dialog from the
 * custom download layout, and the other writes the current progress into it.
 */
package app.ui.listener2;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.ffb.libbaseact.R;
import com.calrolix.ffb.libbaseact.base.BActivity;

import f.a.a.d.a.d_2;
import f.a.a.d.b.a_2;

public class DownloadDialogFactory implements a_2 {

    public final BActivity activity;

    public DownloadDialogFactory(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog a(Context context, int progress, d_2 bean) {
        // The progress and bean arguments are not used when creating the dialog.
        Dialog dialog = new f.a.a.c.a_2(context, R.style.BaseDialog,
                R.layout.custom_download_layout);
        return dialog;
    }

    @Override
    public void a(Dialog dialog, int progress, d_2 bean) {
        // Expects a dialog created by the method above, whose layout provides tv_progress and pb.
        TextView tv_progress = (TextView) dialog.findViewById(R.id.tv_progress);
        ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pb);
        pb.setProgress(progress);
        // The text uses the activity's formatted progress string with the same value as the bar.
        tv_progress.setText(activity.getString(R.string.versionchecklib_progress, progress));
    }
}
