package com.calrolix.ffb.cmd.view.act;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libcomentity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginHelper;
import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SendVoiceActTest extends LoggedInTestBase {

    /** A record command with one duration is sent (SendCommands) on the button; the device's SEND_OK is added to the chat as its text. */
    @Test
    public void recordCommandIsSentAndItsResultListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        User user = LoginHelper.getCurrentUser(app);
        UserInfo info = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(), "862000000000001", user.getMds());
        info.setUserId(user.getUserId());
        SessionManager.getInstance(app).userInfo = info;
        Cmd cmd = new Cmd();
        cmd.setCmd("RECORD");
        cmd.setExplain("Record");
        cmd.setParameters("10");
        final SendVoiceAct act = Robolectric.buildActivity(SendVoiceAct.class,
                new Intent(app, SendVoiceAct.class).putExtra("cmd", cmd)).setup().get();
        waitFor(() -> act.adapter.records.size() > 0);
        final int before = act.adapter.records.size();

        act.recordButton.performClick();
        waitFor(() -> act.adapter.records.size() > before);
        assertEquals(before + 1, act.adapter.records.size());
        TextView row = act.adapter.getView(before, null, act.chatListView).findViewById(R.id.tv_chatcontent);
        assertEquals(act.getString(R.string.res_sound_pick_up_is_sent_successfully), row.getText().toString());
    }
}
