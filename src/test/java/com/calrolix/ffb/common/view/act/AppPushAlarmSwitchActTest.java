package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPushAlarmSwitchActTest extends LoggedInTestBase {

    /** Switching SOS alarms off sends SetPushAlarmSwitch; the screen opened again reads the type back as off. */
    @Test
    public void switchedOffTypeIsSavedAndReadBack() throws Exception {
        AppPushAlarmSwitchAct act = Robolectric.buildActivity(AppPushAlarmSwitchAct.class).setup().get();
        View row = act.adapter.getView(0, null, act.pushTypeList);
        CheckBox sos = row.findViewById(R.id.tb_alarm_switch);
        assertEquals(true, sos.isChecked());
        sos.performClick();
        long saved = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > saved);

        final AppPushAlarmSwitchAct again = Robolectric.buildActivity(AppPushAlarmSwitchAct.class).setup().get();
        waitFor(() -> again.adapter.getSwitchStates().containsKey("1"));
        assertEquals("0", again.adapter.getSwitchStates().get("1"));
        CheckBox shown = again.adapter.getView(0, null, again.pushTypeList).findViewById(R.id.tb_alarm_switch);
        assertFalse(shown.isChecked());
    }
}
