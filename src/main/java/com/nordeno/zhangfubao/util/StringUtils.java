package com.nordeno.zhangfubao.util;

public class StringUtils {

	/** True for null, the empty string and a string of white space only. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Equal texts, or both null. */
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** The whole number in the text, 0 when there is none. */
	public static int toInt(String s) {
		try {
			// trim lets " 42 " parse. Null, empty text, decimals and overflow such as "3000000000"
			// all give 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The number in the text, 0 when there is none. */
	public static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** HTML for the text in the colour (a name such as "red" or "#rrggbb"), for ViewUtils.setText. */
	public static String colorText(String text, String color) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}

	/** The first keep characters followed by the mask, e.g. ("张三丰", 1, "**") gives "张**". */
	public static String mask(String s, int keep, String mask) {
		if (s == null) {
			return mask;
		}
		// keep is clamped to 0..length. ("ab", 5, "*") gives "ab*", and a negative keep gives the
		// mask alone.
		return s.substring(0, Math.max(0, Math.min(keep, s.length()))) + mask;
	}

	/** The tail of the number hidden under the mask, e.g. ("13812345678", "****") gives "1381234****". */
	public static String maskPhone(String phone, String mask) {
		// A null phone, or one no longer than the mask, gives the mask alone.
		return mask(phone, phone == null ? 0 : phone.length() - mask.length(), mask);
	}
}
