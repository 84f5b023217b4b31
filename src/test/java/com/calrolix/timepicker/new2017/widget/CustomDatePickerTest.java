package com.calrolix.timepicker.new2017.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import f.e.b.datepicker.listener.ConfirmClickListener;
import f.e.b.datepicker.listener.MonthChangeListener;
import f.e.b.datepicker.listener.YearChangeListener;

@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {

    private static String first(List<String> list) {
        return list.get(0);
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void pickingAYearAndMonthKeepsTheDayInsideThatMonthAndReportsIt() {
        final String[] result = new String[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDatePicker picker = new CustomDatePicker(activity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, long millis) {
                result[0] = time;
            }
        }, "2023-04-15 00:00", "2025-02-20 23:59");
        picker.formatPattern = "yyyy-MM-dd";
        picker.show("2024-03-31 08:00");

        // Back to the start year: its first month, April, and from the start day on; the 31st
        // must not roll the month into May.
        new YearChangeListener(picker).onSelect("2023");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Calendar.APRIL, picker.selectedTime.get(Calendar.MONTH));
        assertEquals("04", first(picker.monthList));
        assertEquals("15", first(picker.dayList));
        assertEquals("30", last(picker.dayList));

        // February of a leap year has 29 days.
        new YearChangeListener(picker).onSelect("2024");
        new MonthChangeListener(picker).onSelect("02");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("29", last(picker.dayList));

        new ConfirmClickListener(picker).onClick(null);
        assertEquals("2024-02-01", result[0]);
        assertFalse(picker.datePickerDialog.isShowing());
    }

    @Test
    public void columnsOfferOnlyTheRange() {
        CustomDatePicker picker = new CustomDatePicker(RuntimeEnvironment.getApplication(), null,
                "2023-04-15 10:30", "2025-02-20 18:45:00");

        // Before the start: the start itself, and each column begins where the range begins.
        picker.setDate("2020-01-01 00:00");
        assertEquals("2023-04-15 10:30", String.format("%tF %<tR", picker.selectedTime));
        assertEquals("04", first(picker.monthList));
        assertEquals("15", first(picker.dayList));
        assertEquals("30", last(picker.dayList));
        assertEquals("10", first(picker.hourList));
        assertEquals("30", first(picker.minuteList));

        // The last day of the range ends the lists.
        picker.setDate("2025-02-20 18:00");
        assertEquals("02", last(picker.monthList));
        assertEquals("20", last(picker.dayList));
        assertEquals("18", last(picker.hourList));
        assertEquals("45", last(picker.minuteList));
        assertEquals("2023", first(picker.yearList));
        assertEquals("2025", last(picker.yearList));

        // A date that cannot be read changes nothing; an empty range never opens.
        picker.setDate("soon");
        assertEquals(20, picker.selectedTime.get(Calendar.DAY_OF_MONTH));
        CustomDatePicker empty = new CustomDatePicker(RuntimeEnvironment.getApplication(), null,
                "2025-01-01", "2024-01-01");
        empty.show("2024-06-01");
        assertEquals(null, empty.datePickerDialog);
    }
}
