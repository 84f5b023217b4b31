package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calrolix.ffb.LoggedInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkingTimeStatisticsActTest extends LoggedInBase {

    /**
     * Today's driving time of the account (ACCMileageForAccount) lists Car 1, the one device that
     * drove today; its row opens Car 1's segments (ACCMileageMax).
     * (The seeded track runs 2 h to 1 min ago, so it is today's after 02:00.)
     */
    @Test
    public void listsTodaysDrivingAndOpensCar1Segments() throws Exception {
        final WorkingTimeStatisticsAct act = Robolectric.buildActivity(WorkingTimeStatisticsAct.class).setup().get();
        waitFor(() -> act.adapter.getCount() > 0);
        assertEquals(1, act.adapter.accounts.size());
        assertEquals("Car 1", act.adapter.accounts.get(0).getFullname());
        assertTrue(act.totalMileText.getText().toString().endsWith("km"));

        ListView list = act.listView.getRefreshableView();
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WorkingTimeStatisticsSegmentationAct.class.getName(), next.getComponent().getClassName());

        final WorkingTimeStatisticsSegmentationAct segments = Robolectric.buildActivity(WorkingTimeStatisticsSegmentationAct.class, next).setup().get();
        waitFor(() -> segments.adapter.getCount() > 0);
        assertEquals(1, segments.adapter.segmentations.size());
        assertEquals(act.adapter.accounts.get(0).getMil(), segments.adapter.segmentations.get(0).getAccMileage());
    }
}
