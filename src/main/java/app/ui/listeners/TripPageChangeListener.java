/*
 * Moves the trip page one day forward or back when the pager settles on a new page, then reloads
 * that day's trips. onPageScrolled stores the last offset in oilPrice and sets pickerShowing when
 * the offset grew. onPageSelected reads both values and then resets oilPrice.
 */
package app.ui.listeners;

import android.support.v4.view.ViewPager;

import com.calrolix.ffb.baseview.view.act.TripAct;

import java.util.Calendar;

public class TripPageChangeListener implements ViewPager.OnPageChangeListener{
	/**
	 * activity The parent activity;
	 */
	public final TripAct activity;

	public TripPageChangeListener(TripAct activity){
		this.activity = activity;
	}

	//滚动时调用
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		// For example, offsets 0.2 then 0.5 set pickerShowing true, while 0.5 then 0.3 set it
		// false.
		if(positionOffset > activity.oilPrice){
			activity.pickerShowing = true;

		} else{
			activity.pickerShowing = false;
		}
		activity.oilPrice = positionOffset;
	}

	//页卡切换后调用
	@Override
	public void onPageSelected(int position){
		String dateStr = "";
		// A stored offset of zero skips the shift and leaves the date text empty.
		if(activity.oilPrice != 0){
			if(activity.pickerShowing){
				dateStr = activity.dateFormat.format(activity.shiftDate(1));

			} else{
				dateStr = activity.dateFormat.format(activity.shiftDate(-1));
			}
		}

		activity.dateText.setText(dateStr);
		activity.routePager.setTripTime(dateStr);
		activity.calendar
				.set(
						activity.calendar.get(Calendar.YEAR),
						activity.calendar.get(Calendar.MONTH),
						activity.calendar.get(Calendar.DAY_OF_MONTH),
						0,
						0,
						0
				);
		// The range runs from 00:00:00 to 23:59:59 of the calendar's current day and is sent as
		// epoch-millisecond strings.
		String startTime = String.valueOf(activity.calendar.getTimeInMillis());
		activity.calendar
				.set(
						activity.calendar.get(Calendar.YEAR),
						activity.calendar.get(Calendar.MONTH),
						activity.calendar.get(Calendar.DAY_OF_MONTH),
						23,
						59,
						59
				);
		String endTime = String.valueOf(activity.calendar.getTimeInMillis());
		activity.tripHelper.loadTrips(startTime, endTime);
		// Reset so that the next selection depends only on the next scroll.
		activity.oilPrice = 0.0F;
	}

	//滚动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int state){
	}
}
