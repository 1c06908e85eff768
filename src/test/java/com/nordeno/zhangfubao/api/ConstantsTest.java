package com.nordeno.zhangfubao.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nordeno.zhangfubao.util.StringEncryptor;

import standin.WealthServer;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	private WealthServer server;

	@Before
	public void startServer() throws Exception {
		server = WealthServer.start();
		// A cookie left in the static field would send a session with the first request.
		Constants.cookie = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void loginKeepsTheSessionCookieForLaterCallsAndAWrongPasswordGets203() throws Exception {
		StringEncryptor encryptor = new StringEncryptor("PASSWORD_KEY_PLACEHOLDER");
		Map<String, String> params = new HashMap<>();
		params.put("username", "13800000001");
		params.put("userPwd", encryptor.encrypt("wrong"));
		// A null parameter value is part of the login, so sendRequest has to accept it.
		params.put("brand", null);
		String url = "http://www.service.example/wealth/user/login";
		assertEquals(203, new JSONObject(Constants.sendRequest(url, params, null)).getInt("ret"));
		// A failed login keeps no cookie.
		assertEquals("", Constants.cookie);

		params.put("userPwd", encryptor.encrypt("abc123"));
		JSONObject login = new JSONObject(Constants.sendRequest(url, params, null));
		assertEquals(0, login.getInt("ret"));
		assertEquals("张三", login.getJSONObject("user").getString("name"));
		assertNotEquals("", Constants.cookie);

		// A multipart upload that needs the session: the kept cookie goes back with it.
		File image = File.createTempFile("head", ".png");
		Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		Map<List<String>, List<File>> files = Collections.singletonMap(
				Collections.singletonList("uploads"), Collections.singletonList(image));
		JSONObject upload = new JSONObject(Constants.sendRequest(
				"http://www.service.example/wealth/user/editHead", new HashMap<>(), files));
		assertEquals(0, upload.getInt("ret"));
		String head = server.user("13800000001").getString("head");
		assertEquals(head, upload.getString("head"));
		// The head is read back as a string. Bytes 1, 2 and 3 are single bytes in UTF-8, so
		// getBytes returns them unchanged.
		assertArrayEquals(new byte[] { 1, 2, 3 }, Constants.sendRequest(
				"http://www.finance-app.example/wealth/up/head/" + head, null, null).getBytes("UTF-8"));
	}
}
