package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TheLatestAlarmMsgActTest extends LoggedInTestBase {

    /** Opened from the statistics for leave-fence alarms (classify 5): Car 2's latest one is listed, with its address text. */
    @Test
    public void listsTheLatestAlarmOfTheClassify() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheLatestAlarmMsgAct.class).putExtra("classify", 5);
        final TheLatestAlarmMsgAct act = Robolectric.buildActivity(TheLatestAlarmMsgAct.class, intent).setup().get();
        waitFor(() -> act.alarmAdapter.getCount() > 0);
        assertEquals(1, act.alarmAdapter.getCount());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        View row = act.alarmAdapter.getView(0, null, null);
        assertEquals("Car 2", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        TextView address = row.findViewById(R.id.tv_addr);
        waitFor(() -> address.length() > 0);
        assertEquals("Near 22.536, 114.03", address.getText().toString());
    }
}
