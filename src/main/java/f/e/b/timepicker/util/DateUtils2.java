/*
 * Date and time helpers that work in the default time zone and locale. They format and parse with
 * SimpleDateFormat, split durations into two-unit text and compute millisecond ranges for a day,
 * the current Monday-to-Sunday week and the current month. The range methods rely on getDayStart,
 * and the inclusive ones also rely on getDayEnd. Instance methods are reached through the shared
 * instance from getInstance.
 */
package f.e.b.timepicker.util;

import android.content.Context;

import com.calrolix.timepicker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils2 {

	public static DateUtils2 instance;

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static DateUtils2 getInstance() {
		if (instance == null) {
			instance = new DateUtils2();
		}
		return instance;
	}

	/**
	 * 判断两个时间(毫秒)是否在同一日
	 * 
	 * @param millisecond1
	 * @param millisecond2
	 * @return
	 */
	public boolean isSameDay(long millisecond1, long millisecond2) {
		// Pairs that are 24 hours or more apart are rejected at once. Closer pairs are compared by
		// local day number: each instant plus its own zone offset, daylight saving included,
		// divided by MILLISECONDS_DAY. At UTC+8, 15:00 and 17:00 UTC on one UTC day become local
		// 23:00 and 01:00, so the result is false.
		long timeInterval = millisecond1 - millisecond2;
		// 判断时间间隔是否超过24小时
		if (timeInterval < MILLISECONDS_DAY && timeInterval > -MILLISECONDS_DAY) {
			// 把以毫秒为单位的时间加上时区修正值
			millisecond1 += TimeZone.getDefault().getOffset(millisecond1);
			millisecond2 += TimeZone.getDefault().getOffset(millisecond2);
			if (millisecond1 / MILLISECONDS_DAY == millisecond2
					/ MILLISECONDS_DAY) {
				return true;
			} else {
				return false;
			}

		}
		return false;
	}

	/**
	 * 格式化时间
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public String formatDate(long date, String format) {
		// Builds a new formatter on each call, and an invalid pattern throws
		// IllegalArgumentException.
		Date df = new Date(date);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(df);
	}
	
	/**
	 * 格式化时间
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public String formatDateSafe(long date, String format) {
		// The formatter is built outside the try, so a bad pattern still throws. Only failures
		// while formatting are caught, and those return "".
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			Calendar cal=Calendar.getInstance();
			cal.setTimeInMillis(date);
			return sdf.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		
		return "";
	}

	/**
	 * 获取月
	 * 
	 * @return
	 */
	public static int getCurrentMonth() {
		int month = 0;
		Date curDate = new Date();
		GregorianCalendar gregorianCalendar = (GregorianCalendar) Calendar
				.getInstance();
		gregorianCalendar.setTime(curDate);
		// Adds one to Calendar's 0-based MONTH, so the result runs from 1 to 12.
		month = gregorianCalendar.get(Calendar.MONTH) + 1;
		return month;
	}

	/**
	 * 获取年
	 * 
	 * @return
	 */
	public static Integer getCurrentYear() {
		Integer year = 0;
		Date curDate = new Date();
		GregorianCalendar gregorianCalendar = (GregorianCalendar) Calendar
				.getInstance();
		gregorianCalendar.setTime(curDate);
		year = gregorianCalendar.get(Calendar.YEAR);
		return year;
	}

	/**
	 * 按指定格式解析时间
	 * 
	 * @param time
	 *            时间字符串
	 * @return 时间戳,解析失败时为-1
	 */
	public long parseTime(String time, String format) {
		// The result is -1 on a ParseException, and no other exception is caught. The input is
		// printed to standard output first.
		long res = -1;
		SimpleDateFormat sdf2 = new SimpleDateFormat(format);
		System.out.println(time);
		try {
			res = sdf2.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * 86,400,000 ms, computed in int, which holds it because it is below 2^31.
	 */
	private static final long MILLISECONDS_DAY = 24 * 60 * 60 * 1000;

	/**
	 * 格式化时间2
	 * 
	 * @param ctx
	 *            上下文
	 * @param duration
	 *            时间
	 * @return
	 */
	public String formatDuration(Context ctx, long duration) {
		long dayMillsConst = 24 * 60 * 60 * 1000;
		long hourMillsConst = 60 * 60 * 1000;
		long minMillsConst = 60 * 1000;
		long secMillsConst = 1000;

		// Successive division and remainder split the duration: 90,061,000 ms gives 1 day, then
		// 3,661,000 gives 1 hour, 61,000 gives 1 minute and 1,000 gives 1 second.
		long day = duration / dayMillsConst;
		long residuaDay = duration - dayMillsConst * day;
		long hour = residuaDay / hourMillsConst;
		long residuaHour = residuaDay - hourMillsConst * hour;
		long min = residuaHour / minMillsConst;
		long residuaMin = residuaHour - minMillsConst * min;
		long sec = residuaMin / secMillsConst;
		long residuaSec = residuaMin - secMillsConst * sec;

		String stDay = String.valueOf(day);
		String stHour = String.valueOf(hour);
		String stMin = String.valueOf(min);
		String stSec = String.valueOf(sec);
		String stSsec = String.valueOf(residuaSec);

		// Values under 10 get a leading zero, so 1 becomes "01", while larger values, including
		// over 99 days, print in full.
		stDay = day < 10 ? "0" + stDay : "" + stDay;
		stHour = hour < 10 ? "0" + stHour : "" + stHour;
		stMin = min < 10 ? "0" + stMin : "" + stMin;
		stSec = sec < 10 ? "0" + stSec : "" + stSec;
		stSsec = residuaSec < 10 ? "0" + stSsec : "" + stSsec;
		stSsec = residuaSec < 100 ? "0" + stSsec : "" + stSsec;

		// Only two units are shown, starting at the first nonzero unit among day and hour. The
		// example above gives "01" day "01" hour, and 61,000 ms gives "01" minute "01" second.
		// Unit words come from string resources.
		if (day > 0) {
			return stDay + ctx.getString(R.string.str_day) + stHour
					+ ctx.getString(R.string.str_hour);
		} else if (hour > 0) {
			return stHour + ctx.getString(R.string.str_hour) + stMin
					+ ctx.getString(R.string.str_minute);
		} else {
			return stMin + ctx.getString(R.string.str_minute) + stSec
					+ ctx.getString(R.string.str_second);
		}
	}

	/**
	 * 
	 * 格式化时间(短化)
	 * 
	 * @return String
	 */
	public static String formatDurationShort(Context ctx, long duration,
			boolean short_) {
		long dayMillsConst = 24 * 60 * 60 * 1000;
		long hourMillsConst = 60 * 60 * 1000;
		long minMillsConst = 60 * 1000;
		long secMillsConst = 1000;

		long day = duration / dayMillsConst;
		long residuaDay = duration - dayMillsConst * day;
		long hour = residuaDay / hourMillsConst;
		long residuaHour = residuaDay - hourMillsConst * hour;
		long min = residuaHour / minMillsConst;
		long residuaMin = residuaHour - minMillsConst * min;
		long sec = residuaMin / secMillsConst;
		long residuaSec = residuaMin - secMillsConst * sec;

		String stDay = String.valueOf(day);
		String stHour = String.valueOf(hour);
		String stMin = String.valueOf(min);
		String stSec = String.valueOf(sec);
		String stSsec = String.valueOf(residuaSec);

		stDay = day < 10 ? "0" + stDay : "" + stDay;
		stHour = hour < 10 ? "0" + stHour : "" + stHour;
		stMin = min < 10 ? "0" + stMin : "" + stMin;
		stSec = sec < 10 ? "0" + stSec : "" + stSec;
		stSsec = residuaSec < 10 ? "0" + stSsec : "" + stSsec;
		stSsec = residuaSec < 100 ? "0" + stSsec : "" + stSsec;
		// When short_ is set, only the whole-day count is returned, without padding, so 3 days 5
		// hours gives "3".
		if (short_) {
			return day < 10 ? "" + day : "" + day;
		}

		else if (day > 0) {
			return stDay + ctx.getString(R.string.str_day) + stHour
					+ ctx.getString(R.string.str_hour);
		} else if (hour > 0) {
			return stHour + ctx.getString(R.string.str_hour) + stMin
					+ ctx.getString(R.string.str_minute);
		} else {
			return stMin + ctx.getString(R.string.str_minute) + stSec
					+ ctx.getString(R.string.str_second);
		}
	}

	/**
	 * 获取当天0时0分0秒0毫秒
	 * @param time
	 * @return
	 */
	public long getDayStart(long time) {
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(time);
		ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
				ca.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		// set(y, M, d, h, m, s) leaves MILLISECOND alone, so it is cleared here, or the input's
		// milliseconds would survive.
		ca.set(Calendar.MILLISECOND, 0);
		return ca.getTimeInMillis();
	}

	/**
	 * 获取当天23时59分59秒
	 * @param time
	 * @return
	 */
	public long getDayEnd(long time) {
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(time);
		ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
				ca.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
		// 999 makes the end inclusive up to the last millisecond of the day.
		ca.set(Calendar.MILLISECOND, 999);
		return ca.getTimeInMillis();
	}

	/**
	 * 当前周范围
	 * @return
	 */
	public long[] getCurrentWeekRange() {
		long[] resultValue = new long[2];
		Date current = new Date();
		Calendar instance = Calendar.getInstance();
		instance.setTime(current);
		int i = instance.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Remapping Sunday to 8 makes it the last
		// day of a Monday-first week.
		i = i == 1 ? i + 7 : i;
		// This is the offset back to Monday: Wednesday (4) gives -2 and Sunday (8) gives -6.
		int i2 = Calendar.MONDAY - i;

		instance.add(Calendar.DAY_OF_MONTH, i2);
		long startTime = getDayStart(instance.getTimeInMillis());
		resultValue[0] = startTime;
		instance.setTimeInMillis(startTime);
		// Six days after Monday's midnight is Sunday, and getDayEnd of that day closes the range.
		instance.add(Calendar.DAY_OF_WEEK, 6);
		resultValue[1] = getDayEnd(instance.getTimeInMillis());
		return resultValue;
	}

	/**
	 * 当前月范围
	 * @return
	 */
	public long[] getCurrentMonthRange() {
		long[] resultValue = new long[2];

		Calendar instance = Calendar.getInstance();
		instance.set(getCurrentYear(), getCurrentMonth() - 1, 1);
		long startTimeStamp = getDayStart(instance.getTimeInMillis());
		resultValue[0] = startTimeStamp;

		Calendar instance2 = Calendar.getInstance();
		instance2.set(getCurrentYear(), getCurrentMonth() - 1, 1);
		// getActualMaximum gives the month's length, 28 to 31, so a 30-day month ends on day 30 at
		// 23:59:59.999.
		int dayOfMonth = instance2.getActualMaximum(Calendar.DAY_OF_MONTH);
		instance2.set(getCurrentYear(), getCurrentMonth() - 1, dayOfMonth);

		long endTimeStamp = getDayEnd(instance2.getTimeInMillis());
		resultValue[1] = endTimeStamp;

		return resultValue;
	}

	/**
	 * 指定时间所在天的范围
	 * @return
	 */
	public long[] getDayRange(long time) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(time);

		// The start is the local midnight of the day, obtained by formatting the date, appending
		// 00:00:00 and parsing it back with parseTime. If parsing fails, the start is -1.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String formatDate = simpleDateFormat.format(instance.getTime());
		formatDate = formatDate + " 00:00:00";
		long start = parseTime(formatDate, "yyyy-MM-dd HH:mm:ss");

		// The end is the following midnight, one calendar day after the start, unlike getDayEnd's
		// inclusive 23:59:59.999.
		instance.setTimeInMillis(start);
		instance.add(Calendar.DAY_OF_MONTH, 1);
		// Calendar days are added rather than a fixed 86,400,000 ms, so on a daylight-saving
		// change the span is 23 or 25 hours.
		return new long[] { start, getDayStart(instance.getTimeInMillis()) };
	}

}
