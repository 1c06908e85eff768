/*
 * Stand-in for the app's backend, every http://www.service.example/wealth/... call, and for the
 * image and page hosts the app loads from, which get a plain placeholder (a small grey PNG for
 * images, a small HTML page otherwise) unless the path is a file uploaded here. Started by the
 * tests (start/stop); the app keeps its URLs and reaches it as an HTTP proxy
 * (http.proxyHost/http.proxyPort). Its seed data is stubs/server/seed.json: one array per table;
 * user passwords are plain there and stored as the tokens the app's StringEncryptor makes. Every
 * answer is JSON with "ret" (0 = success); pages hold 10 items and "totalNum"; the session is the
 * JSESSIONID cookie set at login, and endpoints that need it answer ret 2 without it.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.util.StringEncryptor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WealthServer {

	public static final String SEED = "stubs/server/seed.json";
	/** The key the app encrypts passwords with (WealthApi). */
	static final String PASSWORD_KEY = "PASSWORD_KEY_PLACEHOLDER";
	static final int PAGE_SIZE = 10;
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mPYQCJgGNUwqmH4agAAsmgQHxNmo0IAAAAASUVORK5CYII=");
	/** editUserInfoWithType: the user field for each type. */
	private static final String[] USER_FIELDS = { "name", "phone", "bindEmail", "sex", "signature", "address", "industry" };

	/** One endpoint: the JSON it answers ("ret" 0 is added), or a thrown Ret. */
	interface Endpoint {
		JSONObject answer(Call call) throws Exception;
	}

	/** An error answer: {"ret": code}. */
	static class Ret extends Exception {
		final int code;

		Ret(int code) {
			super("ret " + code);
			this.code = code;
		}
	}

	/** One request: its form fields, uploaded files and session. */
	class Call {
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> fileNames = new HashMap<>();
		String sessionId;
		String newSessionId;

		String param(String name) {
			return params.get(name);
		}

		/** The session's user; ret 2 without a session. */
		JSONObject user() throws Ret {
			JSONObject user = sessions.get(sessionId);
			if (user == null)
				throw new Ret(2);
			return user;
		}

		void openSession(JSONObject user) {
			newSessionId = UUID.randomUUID().toString();
			sessions.put(newSessionId, user);
		}
	}

	private final HttpServer http;
	/** Path under /wealth/ → endpoint. */
	final Map<String, Endpoint> endpoints = new HashMap<>();
	private final Map<String, List<JSONObject>> tables = new HashMap<>();
	private final Map<String, JSONObject> sessions = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Set<String> verifiedPhones = new HashSet<>();
	/** Uploaded files by the path they are served at. */
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final Random random = new Random();

	WealthServer(String seedFile) throws IOException, JSONException {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		for (Iterator<String> it = seed.keys(); it.hasNext();) {
			String name = it.next();
			JSONArray rows = seed.getJSONArray(name);
			for (int i = 0; i < rows.length(); i++)
				table(name).add(rows.getJSONObject(i));
		}
		StringEncryptor encryptor = new StringEncryptor(PASSWORD_KEY);
		for (JSONObject user : table("users"))
			user.put("userPwd", encryptor.encrypt((String) user.remove("password")));

		TradeEndpoints.register(this);
		endpoints.put("user/login", this::login);
		endpoints.put("regByPhone", this::register);
		endpoints.put("authcode", c -> sendCode(c.param("phone")));
		endpoints.put("user/findPwdsms", c -> sendCode(existing(c).optString("phone")));
		endpoints.put("verifyAuthcode", c -> {
			checkCode(c);
			verifiedPhones.add(c.param("phone"));
			return new JSONObject();
		});
		endpoints.put("user/resetUserPwd", c -> {
			JSONObject user = existing(c);
			if (!verifiedPhones.remove(c.param("phone")))
				throw new Ret(5);
			return setPassword(user, c.param("newpwd"));
		});
		endpoints.put("user/editPwdByPhone", c -> {
			JSONObject user = existing(c);
			checkCode(c);
			return setPassword(user, c.param("newpwd"));
		});
		endpoints.put("user/editPwd", c -> {
			JSONObject user = c.user();
			if (!user.optString("userPwd").equals(c.param("oldpwd")))
				throw new Ret(6);
			return setPassword(user, c.param("newpwd"));
		});
		endpoints.put("user/logout", c -> {
			sessions.remove(c.sessionId);
			return new JSONObject();
		});
		SystemEndpoints.register(this);
		endpoints.put("user/editUserInfoWithType", this::editUserInfo);
		endpoints.put("user/editHead", c -> upload(c, "head", "/wealth/up/head/"));
		endpoints.put("user/editStatusBg", c -> upload(c, "statusBg", "/wealth/up/status/"));
		HomeEndpoints.register(this);
		MoneyEndpoints.register(this);
		InviteEndpoints.register(this);
		endpoints.put("buyback/listBuyback", c -> page(table("buybacks"), c));
		MarketEndpoints.register(this);
		InfoEndpoints.register(this);
		CourseEndpoints.register(this);
		AccountEndpoints.register(this);
		ProductEndpoints.register(this);

		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
	}

	/** Starts a server on the seed data and points the JVM's HTTP proxy at it. */
	public static WealthServer start() throws IOException, JSONException {
		WealthServer server = new WealthServer(SEED);
		server.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
		return server;
	}

	public void stop() {
		http.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The rows of a seed table (e.g. "users"), as the server keeps and changes them. */
	public synchronized List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The user with this phone number or user name, or null. */
	public synchronized JSONObject user(String name) {
		for (JSONObject user : table("users"))
			if (user.optString("phone").equals(name) || user.optString("username").equals(name))
				return user;
		return null;
	}

	/** The last SMS code sent to this phone and not yet used, or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	// ---- endpoints

	private JSONObject login(Call c) throws Exception {
		if (empty(c.param("username")))
			throw new Ret(202);
		if (empty(c.param("userPwd")))
			throw new Ret(201);
		JSONObject user = user(c.param("username"));
		if (user == null || !user.optString("userPwd").equals(c.param("userPwd")))
			throw new Ret(203);
		c.openSession(user);
		return new JSONObject().put("user", profile(user));
	}

	private JSONObject register(Call c) throws Exception {
		String phone = c.param("phone");
		if (empty(phone))
			throw new Ret(108);
		if (user(phone) != null)
			throw new Ret(110);
		checkCode(c);
		if (empty(c.param("userPwd")))
			throw new Ret(107);
		JSONObject user = new JSONObject().put("id", nextId(table("users"))).put("phone", phone)
				.put("username", phone).put("userPwd", c.param("userPwd")).put("recomment", c.param("recomment"))
				.put("head", "").put("statusBg", "");
		table("users").add(user);
		useCode(phone);
		return new JSONObject().put("user", profile(user));
	}

	private JSONObject sendCode(String phone) throws Ret {
		if (empty(phone))
			throw new Ret(108);
		String code = String.format("%06d", random.nextInt(1000000));
		useCode(phone);
		smsCodes.put(phone, code);
		System.out.println("[stand-in server] SMS to " + phone + ": " + code);
		return new JSONObject();
	}

	private JSONObject editUserInfo(Call c) throws Exception {
		JSONObject user = c.user();
		int type = Integer.parseInt(c.param("type"));
		if (type < 0 || type >= USER_FIELDS.length)
			throw new Ret(3);
		String field = USER_FIELDS[type];
		if (field.equals("sex"))
			user.put(field, Integer.parseInt(c.param("value")));
		else
			user.put(field, c.param("value"));
		return new JSONObject();
	}

	/** Keeps the uploaded "uploads" file, served at dir + its new name, as the user's field. */
	private JSONObject upload(Call c, String field, String dir) throws Exception {
		JSONObject user = c.user();
		byte[] data = c.files.get("uploads");
		if (data == null)
			throw new Ret(3);
		String original = c.fileNames.get("uploads");
		String name = user.optLong("id") + "_" + (uploads.size() + 1)
				+ (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
		uploads.put(dir + name, data);
		user.put(field, name);
		return new JSONObject().put(field, name);
	}

	// ---- helpers for endpoints

	/** A page of items: page number from curPage (or page), 10 a page, totalNum = all items. */
	JSONObject page(List<JSONObject> items, Call c) throws JSONException {
		String number = c.params.containsKey("curPage") ? c.param("curPage") : c.param("page");
		int page = Math.max(1, empty(number) ? 1 : Integer.parseInt(number));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++)
			list.put(items.get(i));
		return new JSONObject().put("totalNum", items.size()).put("list", list);
	}

	/** A whole list: totalNum = its size. */
	JSONObject list(List<JSONObject> items) throws JSONException {
		return new JSONObject().put("totalNum", items.size()).put("list", new JSONArray(items));
	}

	static long nextId(List<JSONObject> rows) {
		long max = 0;
		for (JSONObject row : rows)
			max = Math.max(max, row.optLong("id"));
		return max + 1;
	}

	/** The user named by the "phone" field; 600 (phone not bound) when there is none. */
	private JSONObject existing(Call c) throws Ret {
		JSONObject user = empty(c.param("phone")) ? null : user(c.param("phone"));
		if (user == null)
			throw new Ret(600);
		return user;
	}

	/** 112 unless "authcode" is the code last sent to "phone". */
	private void checkCode(Call c) throws Ret {
		String code = smsCodes.get(c.param("phone"));
		if (code == null || !code.equals(c.param("authcode")))
			throw new Ret(112);
	}

	private JSONObject setPassword(JSONObject user, String token) throws Exception {
		if (empty(token))
			throw new Ret(107);
		user.put("userPwd", token);
		user.put("pwdupdstate", 0);
		useCode(user.optString("phone"));
		return new JSONObject();
	}

	/** Forgets the phone's SMS code and its verification: each code serves one change. */
	private void useCode(String phone) {
		smsCodes.remove(phone);
		verifiedPhones.remove(phone);
	}

	/** The user as the app sees it: without the password token. */
	private static JSONObject profile(JSONObject user) throws JSONException {
		JSONObject profile = new JSONObject(user.toString());
		profile.remove("userPwd");
		return profile;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	// ---- HTTP

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			byte[] body = readAll(exchange.getRequestBody());
			if ("www.service.example".equals(uri.getHost()) && path.startsWith("/wealth/")
					&& !path.startsWith("/wealth/up/")) {
				Call call = parse(exchange, body);
				JSONObject answer;
				Endpoint endpoint = endpoints.get(path.substring("/wealth/".length()));
				try {
					if (endpoint == null) {
						System.out.println("[stand-in server] no endpoint for " + path);
						throw new Ret(1);
					}
					answer = endpoint.answer(call);
					answer.put("ret", 0);
				} catch (Ret e) {
					answer = new JSONObject().put("ret", e.code);
				} catch (Exception e) {
					e.printStackTrace();
					answer = new JSONObject().put("ret", 3);
				}
				if (call.newSessionId != null)
					exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.newSessionId + "; Path=/");
				send(exchange, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			} else if (uploads.containsKey(path)) {
				send(exchange, URLConnection.guessContentTypeFromName(path), uploads.get(path));
			} else if (path.matches("(?i).*\\.(png|jpe?g|gif|bmp|webp)")) {
				send(exchange, "image/png", PNG);
			} else {
				send(exchange, "text/html; charset=UTF-8", ("<html><body><h3>Stand-in page</h3><p>" + uri
						+ "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private Call parse(HttpExchange exchange, byte[] body) throws IOException {
		Call call = new Call();
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookies != null)
			for (String cookie : cookies.split(";\\s*"))
				if (cookie.startsWith("JSESSIONID="))
					call.sessionId = cookie.substring("JSESSIONID=".length());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
			for (String part : text.split(Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0)
					continue;
				String head = part.substring(0, split);
				byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				String name = between(head, "; name=\"");
				if (head.contains("filename=\"")) {
					call.files.put(name, content);
					call.fileNames.put(name, between(head, "filename=\""));
				} else {
					call.params.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
		} else {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					call.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return call;
	}

	/** The text after start up to the next quote. */
	private static String between(String text, String start) {
		int from = text.indexOf(start) + start.length();
		return text.substring(from, text.indexOf('"', from));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(200, data.length);
		exchange.getResponseBody().write(data);
	}

	/** The rows of a table whose field equals the value (compared as text). */
	synchronized List<JSONObject> rows(String table, String field, Object value) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : table(table))
			if (String.valueOf(value).equals(row.optString(field)))
				rows.add(row);
		return rows;
	}
}
