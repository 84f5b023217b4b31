/*
 * Abstract base for screens that send a device command and wait for its response. sendCommand
 * hands the command entity to AddressLookup with a CmdSendCallback. Follow-up polling runs through
 * handler, and CmdResultCallback uses the replies to call onResponded or onTimeout and to dismiss
 * the dialog.
 */
package app.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.calrolix.ffb.libcomentity.CmdEntity;

import remote.api.AddressLookup;

public abstract class CommandDialog extends BasePresenter {
    public CmdEntity entity;
    public final Context context;
    /**
     * Null while no dialog is shown. DialogDismissListener clears it on dismiss, which makes
     * dismissDialog a no-op.
     */
    public Dialog dialog;
    public Handler handler;
    public DialogInterface.OnKeyListener keyListener;
    public int retryCount;

    public CommandDialog(Context context) {
        retryCount = 0;
        // Bound to the main looper, so queued messages run on the UI thread even when they are
        // posted from a network callback.
        handler = new TimeoutHandler(this, Looper.getMainLooper());
        keyListener = new DialogKeyListener(this);
        this.context = context;
    }

    public abstract void showResult(Context context, String s, boolean flag);

    public abstract void showCmdResult(CmdEntity cmdentity, boolean msgString);

    public abstract void onTimeout();

    public abstract void onResponded();

    public void sendCommand(String macId, String cmdType, String cmdCode, String cmdMessage, String password, boolean isShowProgress, boolean isShowResult) {
        CmdEntity entity = new CmdEntity(macId, cmdType, cmdCode, cmdMessage, password);
        // The flags are passed in the order isShowResult, then isShowProgress, which is the
        // reverse of this method's parameters.
        AddressLookup.sendCommand(context, true, entity, new CmdSendCallback(this, isShowResult, isShowProgress));
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
