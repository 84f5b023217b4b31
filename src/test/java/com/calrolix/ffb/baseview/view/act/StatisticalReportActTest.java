package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.new2017.widget.DatePickerView;

import app.chart.util.SimpleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticalReportActTest extends LoggedInTestBase {

    /** The first report opens today's mileage chart: one bar per seeded device, Car 1's from its track; the picker charts another day. */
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

        // The time icon opens the picker; New Year's Day of last year charts that day: no mileage.
        mileage.rightImage.performClick();
        CustomDatePicker picker = mileage.presenter.datePicker;
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        picker.yearPicker.setSelected(picker.yearList.indexOf(year));
        DatePickerView.performSelect(picker.yearPicker);
        ((ViewGroup) picker.titleView.getParent()).getChildAt(2).performClick();
        waitFor(() -> mileage.timeText.getText().toString().equals(year + "-01-01"));
        assertEquals(year + "-01-01", mileage.timeText.getText().toString());
        assertEquals(0.0, mileage.chartView.entries.get(0).getValue(), 0);
    }

    /** The offline list shows how long Tracker 3 has been offline, the stay list how long Car 2 has stood (both seeded). */
    @Test
    public void offlineAndStayListsShowDurations() throws Exception {
        OfflineStatisticsAct offline = Robolectric.buildActivity(OfflineStatisticsAct.class).setup().get();
        StayForATimeAct stay = Robolectric.buildActivity(StayForATimeAct.class).setup().get();
        waitFor(() -> offline.adapter.getCount() > 0 && stay.stayAdapter.getCount() > 0);
        TextView offFor = offline.adapter.getView(0, null, offline.listView).findViewById(R.id.tv_time);
        TextView stayFor = stay.stayAdapter.getView(0, null, stay.refreshList).findViewById(R.id.tv_time);
        assertEquals("03" + offline.getString(R.string.str_day) + "00" + offline.getString(R.string.str_hour), offFor.getText().toString());
        // 40 minutes and some seconds, more as the class runs on
        assertTrue(stayFor.getText().toString().matches("4\\d" + stay.getString(R.string.str_minute) + "\\d\\d" + stay.getString(R.string.str_second)));
    }
}
