/*
 * Turns the device's reply to a sent command into a chat record. The return message picks a string
 * key, and that key becomes the content of a new user record, which is stored in the DAO and
 * pushed to the store.
 */
package app.chat;

import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.TypedCallback;

public class SendCommandCallback extends TypedCallback.TypedCallbackAdapter {
    public final MultimediaChatPresenter presenter;
    public final UserInfo user;

    public SendCommandCallback(MultimediaChatPresenter presenter, UserInfo user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void onSuccess(Object res) {
        String str = "";
        // getReturnMsg must not return null, because equals is called on the result.
        String msg = ((CmdEntity) res).getReturnMsg();
        // Only these exact, case-sensitive messages map to a key; any other message leaves the
        // content empty. For example, "SEND_OK" gives res_sound_pick_up_is_sent_successfully.
        if(msg.equals("Nonsupport")) {
            str = "str_nonsupport";
        }else if(msg.equals("SEND_OK")) {
            str = "res_sound_pick_up_is_sent_successfully";
        }else if(msg.equals("USER_LEAVE")) {
            str = "str_user_leave";
        }else if(msg.equals("Fail"))
        {
            str = "str_com_send_fail";
        }else if(msg.equals("DeviceNot")) {
            str = "str_devicenot";
        }else if(msg.equals("PWD_ERROR")) {
            str = "str_pwd_error";
        }else if(msg.equals("Cmd_ExceedLength")) {
            str = "str_too_much_instruction_to_be_sent";
        }
        AllMultimediaRecord.MultimediaRecord nr = new AllMultimediaRecord.MultimediaRecord();
        // The id is the current millisecond time as text. The add time reads the clock again
        // below, so the two values can differ by a millisecond.
        nr.setId(System.currentTimeMillis() +"");
        nr.setUserId(user.getUserId());
        nr.setContent(str);
        nr.setInfoType("1");
        nr.setUser(true);
        nr.setAddtime(System.currentTimeMillis());

        presenter.recordDao.insert(nr);
        presenter.store.save(nr);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        presenter.showToast(presenter.activityContext, msg);
    }
}
