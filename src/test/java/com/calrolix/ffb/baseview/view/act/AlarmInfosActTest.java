package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmInfosActTest extends LoggedInTestBase {

    /** The seeded alarms are listed newest first; confirming the delete menu sends processAlarmMessage and drops the row for good. */
    @Test
    public void listsSeededAlarmsAndProcessingOneRemovesIt() throws Exception {
        final AlarmInfosAct act = Robolectric.buildActivity(AlarmInfosAct.class).setup().get();
        waitFor(() -> act.alarmAdapter.getCount() > 0);
        assertEquals(4, act.alarmAdapter.getCount());
        AllAlarmBySortId.AlarmBySortId first = act.alarmAdapter.alarms.get(0);
        assertEquals("1", first.getId());
        assertEquals("Car 1", first.getFullname());

        new app.ui.listeners.AlarmSwipeItemClickListener(act).a(0, null, 0);
        ConfirmDialog dialog = act.dialog;
        dialog.yesButton.performClick();
        waitFor(() -> act.alarmAdapter.getCount() < 4);
        assertEquals(3, act.alarmAdapter.getCount());
        assertEquals(act.getString(com.calrolix.ffb.common.R.string.str_del_success), ShadowToast.getTextOfLatestToast());

        final AlarmInfosAct again = Robolectric.buildActivity(AlarmInfosAct.class).setup().get();
        waitFor(() -> again.alarmAdapter.getCount() > 0);
        assertEquals(3, again.alarmAdapter.getCount());
    }
}
