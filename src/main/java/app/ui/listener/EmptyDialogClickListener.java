/*
 * Dialog click listener that does nothing on any button; the SettingsFrag given to the constructor
 * is not stored.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.calrolix.ffb.baseview.view.frag.SettingsFrag;

/**
 * 空回调接口 对话框
 */
public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(SettingsFrag fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
