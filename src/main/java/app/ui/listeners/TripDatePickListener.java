package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.TripAct;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import java.util.Calendar;

/**
 * DatePicker listener for trip page.
 */
public class TripDatePickListener implements CustomDatePicker.OnTimeSelectedListener{

	/**
	 * activity The parent activity;
	 */
	public final TripAct activity;

	public TripDatePickListener(TripAct activity){
		this.activity = activity;
	}

	/**
	 * Shows the picked day and loads its trips from 00:00:00 to 23:59:59. A timestamp at 14:30
	 * gives the bounds of that same day.
	 */
	@Override
	public void onTimeSelected(String time, long timestamp){
		TripAct.getDateText(activity).setText(time);
		TripAct.getRoutePager(activity).setTripTime(time);
		// The calendar takes the picked timestamp first, so the new date defines the range. Both
		// bounds are epoch millisecond strings.
		TripAct.getCalendar(activity).setTimeInMillis(timestamp);
		TripAct.getCalendar(activity).set(
				TripAct.getCalendar(activity).get(Calendar.YEAR),
				TripAct.getCalendar(activity).get(Calendar.MONTH),
				TripAct.getCalendar(activity).get(Calendar.DAY_OF_MONTH),
				0, 0, 0);
		String startTime = String.valueOf(TripAct.getCalendar(activity).getTimeInMillis());

		TripAct.getCalendar(activity).set(
				TripAct.getCalendar(activity).get(Calendar.YEAR),
				TripAct.getCalendar(activity).get(Calendar.MONTH),
				TripAct.getCalendar(activity).get(Calendar.DAY_OF_MONTH),
				23, 59, 59);
		String endTime = String.valueOf(TripAct.getCalendar(activity).getTimeInMillis());

		TripAct.getTripHelper(activity).loadTrips(startTime, endTime);

	}
}
