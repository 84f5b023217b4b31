package com.calrolix.timepicker.new2017.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import f.e.b.datepicker.listener.CancelClickListener;
import f.e.b.datepicker.listener.ConfirmClickListener;
import f.e.b.datepicker.listener.DayChangeListener;
import f.e.b.datepicker.listener.HourChangeListener;
import f.e.b.datepicker.listener.HoursUpdateRunnable;
import f.e.b.datepicker.listener.MinuteChangeListener;
import f.e.b.datepicker.listener.MinutesUpdateRunnable;
import f.e.b.datepicker.listener.MonthChangeListener;
import f.e.b.datepicker.listener.YearChangeListener;

/**
 * A dialog that picks a date (and, when shown, the time) between a start and an end. Each column
 * offers only what lies within the range for the columns before it: the start year begins at the
 * start month, the start month at the start day, and so on, and a month has as many days as the
 * calendar gives it. Confirming reports the time formatted with formatPattern and in
 * milliseconds.
 */
public class CustomDatePicker {

	public interface ResultHandler {
		void handle(String time, long millis);
	}

	public static final String[] INPUT_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	public final Context context;
	public final ResultHandler resultHandler;
	public final boolean canAccess;
	public Dialog datePickerDialog;
	public DatePickerView yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
	public TextView titleView;
	public String title;
	public final ArrayList<String> yearList = new ArrayList<String>();
	public final ArrayList<String> monthList = new ArrayList<String>();
	public final ArrayList<String> dayList = new ArrayList<String>();
	public final ArrayList<String> hourList = new ArrayList<String>();
	public final ArrayList<String> minuteList = new ArrayList<String>();
	public int startYear, startMonth, startDay, startHour, startMinute;
	public int endYear, endMonth, endDay, endHour, endMinute;
	public final Calendar startTime = Calendar.getInstance();
	public final Calendar endTime = Calendar.getInstance();
	public final Calendar selectedTime = Calendar.getInstance();
	public String formatPattern = "yyyy-MM-dd HH:mm";
	public boolean showTime = true;
	public boolean loop = true;

	public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
		this.context = context;
		this.resultHandler = resultHandler;
		Date start = parse(startDate);
		Date end = parse(endDate);
		canAccess = start != null && end != null && start.before(end);
		if (canAccess) {
			startTime.setTime(start);
			endTime.setTime(end);
			startYear = startTime.get(Calendar.YEAR);
			startMonth = startTime.get(Calendar.MONTH) + 1;
			startDay = startTime.get(Calendar.DAY_OF_MONTH);
			startHour = startTime.get(Calendar.HOUR_OF_DAY);
			startMinute = startTime.get(Calendar.MINUTE);
			endYear = endTime.get(Calendar.YEAR);
			endMonth = endTime.get(Calendar.MONTH) + 1;
			endDay = endTime.get(Calendar.DAY_OF_MONTH);
			endHour = endTime.get(Calendar.HOUR_OF_DAY);
			endMinute = endTime.get(Calendar.MINUTE);
		}
	}

	/** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null when none fits. */
	public static Date parse(String time) {
		if (time == null) {
			return null;
		}
		for (String pattern : INPUT_PATTERNS) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
				format.setLenient(false);
				return format.parse(time.trim());
			} catch (ParseException e) {
				// try the next, shorter pattern
			}
		}
		return null;
	}

	public static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	public void setTitle(String title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setShowTime(boolean show) {
		this.showTime = show;
		if (hourPicker != null) {
			hourPicker.setVisibility(show ? View.VISIBLE : View.GONE);
			minutePicker.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
		if (yearPicker != null) {
			for (DatePickerView view : new DatePickerView[] { yearPicker, monthPicker, dayPicker, hourPicker, minutePicker }) {
				view.setIsLoop(loop);
			}
		}
	}

	/** Opens the dialog at time, as show does: the screens open their picker by either name. */
	public void setDate(String time) {
		show(time);
	}

	/**
	 * Makes time the selected time, kept within the range; the columns show it. A time that
	 * cannot be read leaves the selection as it was.
	 */
	public void select(String time) {
		Date date = parse(time);
		if (!canAccess || date == null) {
			return;
		}
		if (date.before(startTime.getTime())) {
			date = startTime.getTime();
		} else if (date.after(endTime.getTime())) {
			date = endTime.getTime();
		}
		selectedTime.setTime(date);
		fillLists();
		if (yearPicker != null) {
			yearPicker.setData(yearList);
			yearPicker.setSelected(yearList.indexOf(String.valueOf(selectedTime.get(Calendar.YEAR))));
			monthPicker.setData(monthList);
			monthPicker.setSelected(monthList.indexOf(twoDigits(selectedTime.get(Calendar.MONTH) + 1)));
			dayPicker.setData(dayList);
			dayPicker.setSelected(dayList.indexOf(twoDigits(selectedTime.get(Calendar.DAY_OF_MONTH))));
			hourPicker.setData(hourList);
			hourPicker.setSelected(hourList.indexOf(twoDigits(selectedTime.get(Calendar.HOUR_OF_DAY))));
			minutePicker.setData(minuteList);
			minutePicker.setSelected(minuteList.indexOf(twoDigits(selectedTime.get(Calendar.MINUTE))));
		}
	}

	/** Opens the dialog at time (kept within the range). Does nothing when the range is empty. */
	public void show(String time) {
		if (!canAccess) {
			return;
		}
		if (datePickerDialog == null) {
			initDialog();
		}
		select(time);
		datePickerDialog.show();
	}

	/** Fills every column's list for the selected time. */
	public void fillLists() {
		yearList.clear();
		for (int y = startYear; y <= endYear; y++) {
			yearList.add(String.valueOf(y));
		}
		int year = selectedTime.get(Calendar.YEAR);
		int month = selectedTime.get(Calendar.MONTH) + 1;
		int day = selectedTime.get(Calendar.DAY_OF_MONTH);
		int hour = selectedTime.get(Calendar.HOUR_OF_DAY);
		monthList.clear();
		fill(monthList, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
		fillDays();
		boolean firstDay = year == startYear && month == startMonth && day == startDay;
		boolean lastDay = year == endYear && month == endMonth && day == endDay;
		hourList.clear();
		fill(hourList, firstDay ? startHour : 0, lastDay ? endHour : 23);
		minuteList.clear();
		fill(minuteList, firstDay && hour == startHour ? startMinute : 0, lastDay && hour == endHour ? endMinute : 59);
	}

	public static void fill(ArrayList<String> list, int from, int to) {
		for (int i = from; i <= to; i++) {
			list.add(twoDigits(i));
		}
	}

	/** The days of the selected month: all the month has, cut to the range in its first and last month. */
	public void fillDays() {
		int year = selectedTime.get(Calendar.YEAR);
		int month = selectedTime.get(Calendar.MONTH) + 1;
		Calendar first = (Calendar) selectedTime.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		int last = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayList.clear();
		fill(dayList, year == startYear && month == startMonth ? startDay : 1,
				year == endYear && month == endMonth ? Math.min(endDay, last) : last);
	}

	/** The month changed: the day column is rebuilt and its first day selected; hours follow. */
	public static void updateDays(CustomDatePicker picker) {
		picker.fillDays();
		picker.selectedTime.set(Calendar.DAY_OF_MONTH, Integer.parseInt(picker.dayList.get(0)));
		picker.dayPicker.setData(picker.dayList);
		picker.dayPicker.setSelected(0);
		picker.animateChange(picker.dayPicker);
		picker.dayPicker.postDelayed(new HoursUpdateRunnable(picker), 100);
	}

	/** The day changed: the hour column is rebuilt for it and its first hour selected; minutes follow. */
	public static void updateHours(CustomDatePicker picker) {
		if (!picker.showTime) {
			return;
		}
		Calendar selected = picker.selectedTime;
		boolean firstDay = selected.get(Calendar.YEAR) == picker.startYear
				&& selected.get(Calendar.MONTH) + 1 == picker.startMonth
				&& selected.get(Calendar.DAY_OF_MONTH) == picker.startDay;
		boolean lastDay = selected.get(Calendar.YEAR) == picker.endYear
				&& selected.get(Calendar.MONTH) + 1 == picker.endMonth
				&& selected.get(Calendar.DAY_OF_MONTH) == picker.endDay;
		picker.hourList.clear();
		fill(picker.hourList, firstDay ? picker.startHour : 0, lastDay ? picker.endHour : 23);
		selected.set(Calendar.HOUR_OF_DAY, Integer.parseInt(picker.hourList.get(0)));
		picker.hourPicker.setData(picker.hourList);
		picker.hourPicker.setSelected(0);
		picker.animateChange(picker.hourPicker);
		picker.hourPicker.postDelayed(new MinutesUpdateRunnable(picker), 100);
	}

	/** The hour changed: the minute column is rebuilt for it and its first minute selected. */
	public static void updateMinutes(CustomDatePicker picker) {
		if (!picker.showTime) {
			return;
		}
		Calendar selected = picker.selectedTime;
		boolean firstHour = selected.get(Calendar.YEAR) == picker.startYear
				&& selected.get(Calendar.MONTH) + 1 == picker.startMonth
				&& selected.get(Calendar.DAY_OF_MONTH) == picker.startDay
				&& selected.get(Calendar.HOUR_OF_DAY) == picker.startHour;
		boolean lastHour = selected.get(Calendar.YEAR) == picker.endYear
				&& selected.get(Calendar.MONTH) + 1 == picker.endMonth
				&& selected.get(Calendar.DAY_OF_MONTH) == picker.endDay
				&& selected.get(Calendar.HOUR_OF_DAY) == picker.endHour;
		picker.minuteList.clear();
		fill(picker.minuteList, firstHour ? picker.startMinute : 0, lastHour ? picker.endMinute : 59);
		selected.set(Calendar.MINUTE, Integer.parseInt(picker.minuteList.get(0)));
		picker.minutePicker.setData(picker.minuteList);
		picker.minutePicker.setSelected(0);
		picker.animateChange(picker.minutePicker);
	}

	/** A short fade that shows a column was refilled. */
	public void animateChange(View view) {
		ObjectAnimator.ofFloat(view, "alpha", 1F, 0F, 1F).setDuration(200).start();
	}

	public void initDialog() {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * density);
		TextView cancel = new TextView(context);
		cancel.setText(android.R.string.cancel);
		cancel.setPadding(padding, padding, padding, padding);
		cancel.setOnClickListener(new CancelClickListener(this));
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(title);
		TextView confirm = new TextView(context);
		confirm.setText(android.R.string.ok);
		confirm.setPadding(padding, padding, padding, padding);
		confirm.setOnClickListener(new ConfirmClickListener(this));
		bar.addView(cancel);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
		bar.addView(confirm);
		root.addView(bar);

		LinearLayout columns = new LinearLayout(context);
		yearPicker = new DatePickerView(context);
		monthPicker = new DatePickerView(context);
		dayPicker = new DatePickerView(context);
		hourPicker = new DatePickerView(context);
		minutePicker = new DatePickerView(context);
		yearPicker.setOnSelectListener(new YearChangeListener(this));
		monthPicker.setOnSelectListener(new MonthChangeListener(this));
		dayPicker.setOnSelectListener(new DayChangeListener(this));
		hourPicker.setOnSelectListener(new HourChangeListener(this));
		minutePicker.setOnSelectListener(new MinuteChangeListener(this));
		for (DatePickerView view : new DatePickerView[] { yearPicker, monthPicker, dayPicker, hourPicker, minutePicker }) {
			columns.addView(view, new LinearLayout.LayoutParams(0, (int) (200 * density), 1F));
		}
		root.addView(columns);
		setShowTime(showTime);
		setLoop(loop);

		datePickerDialog = new Dialog(context);
		datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		datePickerDialog.setCancelable(true);
		datePickerDialog.setContentView(root);
		Window window = datePickerDialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
