package com.nordeno.zhangfubao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;

public class DateUtilsTest {

	@Test
	public void datelineIsReadAndShownInTheScreensFormats() {
		Date date = DateUtils.toDate("2015-06-01 09:05:30");
		assertEquals("2015-06-01", DateUtils.dateFormat.format(date));
		assertEquals("2015-06-01 09:05:30", DateUtils.dateTimeFormat.format(date));
		assertEquals("09:05", DateUtils.timeFormat.format(date));
		// A date with no time part is read as well.
		assertEquals("2015-06-01", DateUtils.dateFormat.format(DateUtils.toDate("2015-06-01")));
	}

	@Test
	public void unreadableDatelineGivesNow() {
		long before = System.currentTimeMillis();
		// Each of these gives the current time, so the check is a window from before to after the
		// call.
		for (String bad : new String[] { null, "", "yesterday" }) {
			long got = DateUtils.toDate(bad).getTime();
			assertTrue(bad, got >= before && got <= System.currentTimeMillis());
		}
	}
}
