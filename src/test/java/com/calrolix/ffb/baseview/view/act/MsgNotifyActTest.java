package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrolix.ffb.LoggedInBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MsgNotifyActTest extends LoggedInBase {

    /** The alarm-sound switch shows the saved state (AlarmSoundGetState); switching it on is saved and read back. */
    @Test
    public void alarmSoundSwitchIsSavedAndReadBack() throws Exception {
        final MsgNotifyAct act = Robolectric.buildActivity(MsgNotifyAct.class).setup().get();
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertFalse(act.alarmSwitch.isChecked());
        act.alarmSwitch.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(act.getString(R.string.set_sucess), ShadowToast.getTextOfLatestToast());

        final MsgNotifyAct again = Robolectric.buildActivity(MsgNotifyAct.class).setup().get();
        waitFor(() -> again.alarmSwitch.isChecked());
        assertTrue(again.alarmSwitch.isChecked());
    }
}
