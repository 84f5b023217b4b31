package com.calrolix.ffb.cmd.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libcomentity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.login.LoginHelper;
import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SendTwoWayVoiceActTest extends LoggedInTestBase {

    /** A touch on the record button, in window coordinates as the screen reads them. */
    static MotionEvent touch(SendTwoWayVoiceAct act, int action) {
        int[] at = new int[2];
        act.recordButton.getLocationInWindow(at);
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + 5, at[1] + 5, 0);
    }

    /**
     * Holding the button records through MediaRecorder; releasing after 2 s uploads the file (PostMultimedia) and lists it;
     * today's history lists it as a voice row, not as its file name.
     */
    @Test
    public void holdToTalkRecordsAndUploads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        User user = LoginHelper.getCurrentUser(app);
        UserInfo info = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(), "862000000000001", user.getMds());
        info.setUserId(user.getUserId());
        SessionManager.getInstance(app).userInfo = info;
        Cmd cmd = new Cmd();
        cmd.setCmd("TALK");
        cmd.setExplain("Talk");
        cmd.setParameters("30");
        final SendTwoWayVoiceAct act = Robolectric.buildActivity(SendTwoWayVoiceAct.class,
                new Intent(app, SendTwoWayVoiceAct.class).putExtra("cmd", cmd)).setup().get();
        waitFor(() -> act.chatAdapter.records.size() > 0);
        int before = act.chatAdapter.records.size();

        MotionEvent down = touch(act, MotionEvent.ACTION_DOWN);
        act.recordButton.dispatchTouchEvent(down);
        act.onTouchEvent(down);
        assertEquals(2, act.recordState);
        // what the microphone wrote (the recorder shadow writes no file)
        File recorded = new File(act.getRecordPath(app, "/rec/" + act.fileName));
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write("#!AMR\n".getBytes());
        }
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MotionEvent up = touch(act, MotionEvent.ACTION_UP);
        act.recordButton.dispatchTouchEvent(up);
        act.onTouchEvent(up);

        waitFor(() -> act.chatAdapter.records.size() > before);
        assertEquals(before + 1, act.chatAdapter.records.size());
        assertTrue(act.chatAdapter.records.get(before).getContent().endsWith(".amr"));

        final HistoryVoiceAct history = Robolectric.buildActivity(HistoryVoiceAct.class).setup().get();
        // a minute on, so the upload of this minute lies before the chosen time
        history.selectedTime += 60000;
        history.chooseTimeView.performClick();
        ((ViewGroup) history.datePicker.titleView.getParent()).getChildAt(2).performClick();
        waitFor(() -> history.adapter.getCount() > 1);
        int voice = history.adapter.records.get(0).getContent().endsWith(".amr") ? 0 : 1;
        TextView row = history.adapter.getView(voice, null, null).findViewById(com.calrolix.ffb.cmd.R.id.tv_chatcontent);
        assertFalse(row.getText().toString().endsWith(".amr"));
    }
}
