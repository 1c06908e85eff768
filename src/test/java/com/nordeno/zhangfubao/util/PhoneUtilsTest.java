package com.nordeno.zhangfubao.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilsTest {

	@Test
	public void isMobileTakesElevenDigitsFrom13To19() {
		assertTrue(PhoneUtils.isMobile("13812345678"));
		assertTrue(PhoneUtils.isMobile("19900000000"));
		// A second digit of 2, a first digit of 2, 10 or 12 digits, a letter or a leading space
		// each fail.
		for (String bad : new String[] { null, "", "12812345678", "23812345678", "1381234567",
				"138123456789", "1381234567a", " 13812345678" }) {
			assertFalse(bad, PhoneUtils.isMobile(bad));
		}
	}
}
