package com.nordeno.zhangfubao.util;

import java.security.MessageDigest;

/** Signs a request string: the MD5 digest of its UTF-8 bytes, as lower-case hex. */
public class SignUtils {

	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// & 0xff avoids sign extension and gives two hex digits per byte, 32 in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
