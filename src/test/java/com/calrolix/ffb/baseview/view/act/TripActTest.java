package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TripActTest extends LoggedInBase {

    /** With Car 1 chosen, the screen asks getStrokeV3_extend for today's trips and lists the seeded trip with its totals
     * (the seeded track runs 2 h to 1 min ago, so it is a trip of today after 02:00). */
    @Test
    public void listsTodaysTripOfCar1() throws Exception {
        ChooseDevice.named("Car 1");
        final TripAct act = Robolectric.buildActivity(TripAct.class).setup().get();
        waitFor(() -> act.currentTrip != null);
        assertEquals(1, act.tripAdapter.routes.size());
        ListView list = act.routeViews.get(0).findViewById(R.id.listView_route1);
        assertEquals(1, list.getAdapter().getCount());
        TextView maxSpeed = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_max_speed);
        assertEquals("50.0Km/h", maxSpeed.getText().toString());
        assertTrue(act.mileageText.getText().toString().matches("\\d+\\.\\dKm"));

        // Paging: never past today; one day back asks again and finds no trip of Car 1.
        act.addDateButton.performClick();
        assertEquals(act.todayDate, act.dateText.getText().toString());
        act.subDateButton.performClick();
        waitFor(() -> act.tripAdapter.routes.isEmpty());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)), act.dateText.getText().toString());
        assertEquals("0.0Km", act.mileageText.getText().toString());
    }
}
