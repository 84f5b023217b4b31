package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarConditionActTest extends LoggedInBase {

    /** With Car 1 chosen, the screen polls OBDLatestCarCondition and lists each item with its value. */
    @Test
    public void listsLatestCarConditionOfCar1() throws Exception {
        ChooseDevice.named("Car 1");
        final CarConditionAct act = Robolectric.buildActivity(CarConditionAct.class).setup().get();
        waitFor(() -> act.adapter.getCount() > 0);
        assertEquals(3, act.carConditionList.getAdapter().getCount());
        View row = act.adapter.getView(2, null, act.carConditionList);
        assertEquals("Battery voltage", ((TextView) row.findViewById(R.id.tv_content_setting)).getText().toString());
        assertEquals("12.6 V", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
    }
}
