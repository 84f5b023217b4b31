package com.calrolix.ffb.cmd.view.act;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import com.calrolix.ffb.LoggedInTestBase;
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
public class HistoryVoiceActTest extends LoggedInTestBase {

    /** Confirming today in the date picker lists Car 1's seeded record of today. */
    @Test
    public void todaysVoiceHistoryIsListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        User user = LoginHelper.getCurrentUser(app);
        UserInfo info = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(), "862000000000001", user.getMds());
        info.setUserId(user.getUserId());
        SessionManager.getInstance(app).userInfo = info;
        final HistoryVoiceAct act = Robolectric.buildActivity(HistoryVoiceAct.class).setup().get();
        ((ViewGroup) act.datePicker.titleView.getParent()).getChildAt(2).performClick();
        waitFor(() -> act.adapter.getCount() > 0);
        assertEquals(1, act.adapter.getCount());
        assertEquals("Hello", act.adapter.records.get(0).getContent());
    }
}
