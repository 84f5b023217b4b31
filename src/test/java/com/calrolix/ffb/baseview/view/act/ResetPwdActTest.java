package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ResetPwdActTest extends AccountTestBase {

    static void submit(ResetPwdAct act, String code) throws InterruptedException {
        ShadowToast.reset();
        act.verificationCodeEdit.setText(code);
        act.submitButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /**
     * The code is requested for the account, a missing code is asked for with its hint, a wrong
     * code is refused with the server's text and the screen stays, and so does a repeat that differs;
     * the right code sets the new password, closes the screen, and it logs in. The new password
     * never stands in a request's URL.
     */
    @Test
    public void verificationCodeResetsPassword() throws Exception {
        ResetPwdAct act = Robolectric.buildActivity(ResetPwdAct.class).setup().get();
        act.userNameEdit.setText("demo");
        act.verificationCodeButton.performClick();
        waitFor(() -> !act.verificationCodeButton.isEnabled());
        assertFalse(act.verificationCodeButton.isEnabled());

        act.pwdEdit.setText("777777");
        act.rePwdEdit.setText("777777");
        submit(act, "");
        assertEquals(act.getString(R.string.com_please_input_verification_code), ShadowToast.getTextOfLatestToast());
        submit(act, "000000");
        assertEquals(act.getString(R.string.error_code_1005), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        act.rePwdEdit.setText("777778");
        submit(act, "123456");
        assertEquals(act.getString(R.string.com_in_twice_pwd_no_same), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        act.rePwdEdit.setText("777777");
        submit(act, "123456");
        assertEquals(act.getString(R.string.com_please_use_new_pwd_login), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        assertFalse(requestUris.toString().contains("777777"));
        assertTrue(login(null, "demo", "777777").isFinishing());
    }
}
