/*
 * Reads the server's reply to a command sent for a CommandDialog. It keeps the returned entity on
 * the dialog and maps the return code to a localized message. It toasts that message when asked
 * and always reports it through showResult. Only a SEND_OK reply also goes to showCmdResult, which
 * can start waiting for the device's own answer.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class CmdSendCallback extends TypedCallback.TypedCallbackAdapter {

    public final CommandDialog owner;
    /**
     * Passed through to showCmdResult and showResult, where it decides whether the dialog waits
     * for the device to respond.
     */
    public final boolean waitForResponse2;
    public final boolean toast;

    public CmdSendCallback(CommandDialog commandDialog,
                    boolean waitForResponse2, boolean toast) {
        this.owner = commandDialog;
        this.waitForResponse2 = waitForResponse2;
        this.toast = toast;
    }

    @Override
    public void onSuccess(Object obj) {
        CmdEntity baseResultEntity = (CmdEntity) obj;
        // Stored first, because result polling reads owner.entity for the command's ids
        // (TimeoutHandler does so).
        owner.entity = baseResultEntity;
        String returnMsg = baseResultEntity.getReturnMsg();
        //Returns the result of processing
        String result = "";
        // A return code not matched below leaves result empty, so an empty message is still
        // toasted and reported.
        if (returnMsg.equals("Nonsupport")) {
            result = owner.context.getString(R.string.str_nonsupport);
        } else if (returnMsg.equals("SEND_OK")) {
            result = owner.context.getString(R.string.str_send_ok);
            owner.showCmdResult(baseResultEntity, waitForResponse2);
        } else if (returnMsg.equals("USER_LEAVE")) {
            result = owner.context.getString(R.string.str_user_leave);
        } else if (returnMsg.equals("Fail")) {
            result = owner.context.getString(R.string.str_com_send_fail);
        } else if (returnMsg.equals("DeviceNot")) {
            result = owner.context.getString(R.string.str_devicenot);
        } else if (returnMsg.equals("PWD_ERROR")) {
            result = owner.context.getString(R.string.str_pwd_error);
        } else if (returnMsg.equals("Cmd_ExceedLength")) {
            result = owner.context.getString(R.string.str_too_much_instruction_to_be_sent);
        }
        if (toast) {
            owner.showMessage(owner.context, result);
        }
        // Runs for every return code, after showCmdResult in the SEND_OK case.
        owner.showResult(owner.context, result, waitForResponse2);
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context, result);
    }
}
