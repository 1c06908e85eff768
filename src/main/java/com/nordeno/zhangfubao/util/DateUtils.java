package com.nordeno.zhangfubao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats the screens show, and the server's dateline ("yyyy-MM-dd HH:mm:ss" or
 * "yyyy-MM-dd") as a Date.
 */
public class DateUtils {

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

	/** The dateline as a Date; one that can't be read gives now, as TrackListAdapter shows it. */
	public static Date toDate(String dateline) {
		if (dateline != null) {
			try {
				// The full date-time format is tried first. A date-only string falls through to
				// dateFormat.
				return dateTimeFormat.parse(dateline);
			} catch (ParseException e) {
				try {
					return dateFormat.parse(dateline);
				} catch (ParseException e2) {
				}
			}
		}
		// Null or unreadable input gives the current time, so the result is never null.
		return new Date();
	}
}
