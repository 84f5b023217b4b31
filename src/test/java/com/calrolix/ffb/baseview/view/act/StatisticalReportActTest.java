package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;

import app.chart.util.SimpleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticalReportActTest extends LoggedInTestBase {

    /** The first report opens today's mileage chart: one bar per seeded device, Car 1's from its track. */
    @Test
    public void mileageReportChartsTodaysMileagePerDevice() throws Exception {
        StatisticalReportAct reports = Robolectric.buildActivity(StatisticalReportAct.class).setup().get();
        TextView first = (TextView) reports.reportAdapter.getView(0, null, reports.reportList).findViewById(R.id.tv_content_setting);
        assertEquals(reports.getString(R.string.str_mile_total), first.getText().toString());

        // Position 1: the list has a header row.
        reports.reportList.performItemClick(null, 1, reports.reportList.getAdapter().getItemId(1));
        Intent next = shadowOf(reports).getNextStartedActivity();
        assertEquals(MileageStatisticsAct.class.getName(), next.getComponent().getClassName());
        MileageStatisticsAct mileage = Robolectric.buildActivity(MileageStatisticsAct.class, next).setup().get();
        waitFor(() -> !mileage.chartView.entries.isEmpty());

        Map<String, Double> bars = new HashMap<>();
        for (SimpleEntry<String, Double> e : mileage.chartView.entries) {
            bars.put(e.getKey(), e.getValue());
        }
        assertEquals(3, bars.size());
        assertTrue(bars.get("Car 1") > 0);
        assertEquals(0.0, bars.get("Car 2"), 0);
        assertEquals(0.0, bars.get("Tracker 3"), 0);
    }
}
