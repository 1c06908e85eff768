package com.nordeno.zhangfubao.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * Encrypts passwords before they are sent: AES (ECB) with the given key, Base64. The same text gives
 * the same token each time, so the server can compare the token with the one it stored.
 */
public class StringEncryptor {

	private final SecretKeySpec key;

	public StringEncryptor(String key) {
		// The key bytes use the platform's default charset. AES needs 16, 24 or 32 bytes,
		// otherwise init fails and this class throws IllegalStateException.
		this.key = new SecretKeySpec(key.getBytes(), "AES");
	}

	public String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
