package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class RegisterActTest extends AccountTestBase {

    static void submit(RegisterAct act, String rePwd) throws InterruptedException {
        ShadowToast.reset();
        act.rePwdEdit.setText(rePwd);
        act.submitButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /**
     * Registering with the device number DetectionDeviceStatusAct passed on: an empty user name shows
     * its hint, a repeated password that differs is refused on the screen; matching ones register
     * the account on the server, the screen closes, and the new account logs in.
     */
    @Test
    public void deviceNumberRegistersAccountThatLogsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAct.class).putExtra("macId", "862000000000002");
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class, intent).setup().get();
        assertEquals("862000000000002", act.imeiText.getText().toString());
        submit(act, "");
        assertEquals(act.getString(R.string.log_user), ShadowToast.getTextOfLatestToast());
        act.userNameEdit.setText("newuser");
        act.pwdEdit.setText("654321");
        submit(act, "654322");
        assertEquals(act.getString(R.string.com_in_twice_pwd_no_same), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        submit(act, "654321");
        assertEquals(act.getString(R.string.reg_pwdisno), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        assertFalse(requestUris.toString().contains("654321"));
        assertTrue(login(null, "newuser", "654321").isFinishing());
    }
}
