package com.nordeno.zhangfubao.util;

public class StringUtils {

	/** True for null, the empty string and a string of white space only. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
