package com.nordeno.zhangfubao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DensityUtilsTest {

	@Test
	public void isEmailWantsNameAtDomainWithDot() {
		assertTrue(DensityUtils.isEmail("li.lei@mail.example.com"));
		assertTrue(DensityUtils.isEmail("a+b@x.cn"));
		for (String bad : new String[] { null, "", "li.lei", "li@", "@x.cn", "li@x", "li lei@x.cn", "li@@x.cn" }) {
			assertFalse(bad, DensityUtils.isEmail(bad));
		}
	}

	@Test
	public void amountsShowInTenThousandsWithUpToTwoDecimals() {
		// The amount is already in ten-thousands. It shows with at most two decimals, and none
		// when it is whole.
		assertEquals("50万", DensityUtils.formatAmount(50));
		assertEquals("2.5万", DensityUtils.formatAmount(2.5));
		assertEquals("1.23万", DensityUtils.formatAmount(1.234));
	}
}
