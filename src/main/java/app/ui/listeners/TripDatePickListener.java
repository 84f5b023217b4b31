/*
 * Applies a date picked on the trip page: it shows the date, passes it to the route pager and
 * loads trips for that whole day.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.TripAct;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import java.util.Calendar;

/**
 * DatePicker listener for trip page.
 */
public class TripDatePickListener implements CustomDatePicker.ResultHandler {

	/**
	 * activity The parent activity;
	 */
	public final TripAct activity;

	public TripDatePickListener(TripAct activity){
		this.activity = activity;
	}

	@Override
	public void handle(String time, long timestamp){
		activity.dateText.setText(time);
		activity.routePager.setTripTime(time);
		// The calendar is moved to the picked timestamp and then set to 00:00:00 and 23:59:59 of
		// the same day. For example, a pick at 14:30 gives a range from that day's midnight to its
		// last second, sent as epoch-millisecond strings.
		activity.calendar.setTimeInMillis(timestamp);
		activity.calendar.set(
				activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH),
				activity.calendar.get(Calendar.DAY_OF_MONTH),
				0, 0, 0);
		String startTime = String.valueOf(activity.calendar.getTimeInMillis());

		activity.calendar.set(
				activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH),
				activity.calendar.get(Calendar.DAY_OF_MONTH),
				23, 59, 59);
		String endTime = String.valueOf(activity.calendar.getTimeInMillis());

		activity.tripHelper.loadTrips(startTime, endTime);

	}
}
