package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActTest extends AccountTestBase {

    static ModifyPwdAct modify(String oldPwd, String newPwd, String rePwd) throws InterruptedException {
        ShadowToast.reset();
        ModifyPwdAct act = Robolectric.buildActivity(ModifyPwdAct.class).setup().get();
        act.oldPwdEdit.setText(oldPwd);
        act.newPwdEdit.setText(newPwd);
        act.rePwdEdit.setText(rePwd);
        act.modifyButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return act;
    }

    /**
     * An empty old password (its hint), a mismatched confirmation and a wrong old password are
     * refused with their texts; a valid change returns to LoginAct, where the new password logs in
     * and the old one no longer does.
     */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        login(null, "demo", "123456");

        ModifyPwdAct act = modify("", "654321", "654321");
        assertEquals(act.getString(R.string.com_please_input_old_pwd), ShadowToast.getTextOfLatestToast());
        act = modify("123456", "654321", "654320");
        assertEquals(act.getString(R.string.com_in_twice_pwd_no_same), ShadowToast.getTextOfLatestToast());
        act = modify("111111", "654321", "654321");
        assertEquals(act.getString(R.string.error_code_1001), ShadowToast.getTextOfLatestToast());

        act = modify("123456", "654321", "654321");
        assertEquals(act.getString(R.string.up_success), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isChanged", false));

        assertFalse(login(login, "demo", "123456").isFinishing());
        assertTrue(login(login, "demo", "654321").isFinishing());
    }
}
