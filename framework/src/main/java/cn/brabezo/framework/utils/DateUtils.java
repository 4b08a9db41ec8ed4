/*
 * Static helpers that cut a Date to day boundaries through Calendar, in the JVM default time zone;
 * getDayEnd builds on getDayBegin.
 */
package cn.brabezo.framework.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * <b>功能描述：</b>日期工具
 */
public class DateUtils {

	private DateUtils() {
	}

	/**
	 * 当天开始时间 00:00:00.000
	 */
	public static Date getDayBegin(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * 当天结束时间，即次日开始时间 00:00:00.000
	 */
	public static Date getDayEnd(Date date) {
		Calendar calendar = Calendar.getInstance();
		// Starts from midnight, so a time of 15:42:07.123 yields 00:00:00.000 of the following
		// day; adding to DAY_OF_MONTH rolls over into the next month or year.
		calendar.setTime(getDayBegin(date));
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}
}
