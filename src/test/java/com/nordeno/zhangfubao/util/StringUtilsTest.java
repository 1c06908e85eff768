package com.nordeno.zhangfubao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nordeno.zhangfubao.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

	@Test
	public void colouredTextIsShownInItsColour() {
		TextView view = new TextView(Device.app());
		ViewUtils.setText(view, "可购:" + StringUtils.colorText("50万", "#ff0000"));
		assertEquals("可购:50万", view.getText().toString());
		Spanned text = (Spanned) view.getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		// Setting the alpha byte to ff makes the check ignore whatever alpha the span keeps.
		assertEquals(Color.RED, spans[0].getForegroundColor() | 0xff000000);
		// 3 is the length of "可购:", so the colour covers only "50万".
		assertEquals(3, text.getSpanStart(spans[0]));

		ViewUtils.setText(view, null);
		assertEquals("", view.getText().toString());
	}

	@Test
	public void namesAndPhonesAreMasked() {
		assertEquals("张**", StringUtils.mask("张三丰", 1, "**"));
		assertEquals("1381234****", StringUtils.maskPhone("13812345678", "****"));
		// A null name gives the mask alone.
		assertEquals("**", StringUtils.mask(null, 1, "**"));
	}

	@Test
	public void amountsInputOnlyAsWholeNumbers() {
		assertEquals(50, StringUtils.toInt("50"));
		assertEquals(50, StringUtils.toInt(" 50 "));
		// "5.5" gives 0, not 5, because a decimal is not cut down to a whole number.
		for (String bad : new String[] { null, "", "abc", "5.5" }) {
			assertEquals(bad, 0, StringUtils.toInt(bad));
		}
		assertEquals(3.5, StringUtils.toDouble("3.5"), 0);
		// The trailing % makes the text unreadable as a number, so the result is 0.
		assertEquals(0, StringUtils.toDouble("3.5%"), 0);
		assertTrue(StringUtils.isEmpty("  "));
	}
}
