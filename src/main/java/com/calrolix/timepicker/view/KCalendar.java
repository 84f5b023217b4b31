package com.calrolix.timepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import ui.picker.handlers.CalendarItemClickListener;

/**
 * A month as a grid of six weeks (rows) of seven days (columns), Sunday first. Clicking a cell
 * selects its date and reports it to the click listener.
 */
public class KCalendar extends LinearLayout {

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public static final int ROWS = 6;
	public static final int COLS = 7;

	public int calendarYear;
	public int calendarMonth;
	/** The date shown in the top-left cell, which may belong to the month before. */
	public final Calendar firstCellDate = Calendar.getInstance();
	public String selectedDate;
	public OnCalendarClickListener onCalendarClickListener;

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		CalendarItemClickListener clickListener = new CalendarItemClickListener(this);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout week = new LinearLayout(context);
			for (int col = 0; col < COLS; col++) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
				cell.setOnClickListener(clickListener);
				week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
			}
			addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		Calendar today = Calendar.getInstance();
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	/** Shows the month (1-12) of year; days outside it are drawn grey. */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		firstCellDate.clear();
		firstCellDate.set(year, month - 1, 1);
		firstCellDate.add(Calendar.DAY_OF_MONTH, 1 - firstCellDate.get(Calendar.DAY_OF_WEEK));
		Calendar day = (Calendar) firstCellDate.clone();
		for (int row = 0; row < ROWS; row++) {
			LinearLayout week = (LinearLayout) getChildAt(row);
			for (int col = 0; col < COLS; col++) {
				TextView cell = (TextView) week.getChildAt(col);
				cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				boolean inMonth = day.get(Calendar.MONTH) == month - 1;
				boolean selected = format(day).equals(selectedDate);
				cell.setTextColor(selected ? Color.WHITE : inMonth ? Color.BLACK : Color.GRAY);
				cell.setBackgroundColor(selected ? 0xff3399ff : Color.TRANSPARENT);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	public static String format(Calendar day) {
		int month = day.get(Calendar.MONTH) + 1;
		int date = day.get(Calendar.DAY_OF_MONTH);
		return day.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date);
	}

	/** The cell at row, col was clicked: its date (yyyy-MM-dd) becomes the selected one. */
	public static void handleCellClick(KCalendar calendar, int row, int col) {
		Calendar day = (Calendar) calendar.firstCellDate.clone();
		day.add(Calendar.DAY_OF_MONTH, row * COLS + col);
		calendar.selectedDate = format(day);
		calendar.showCalendar(calendar.calendarYear, calendar.calendarMonth);
		if (calendar.onCalendarClickListener != null) {
			calendar.onCalendarClickListener.onCalendarClick(row, col, calendar.selectedDate);
		}
	}
}
