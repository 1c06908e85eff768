package com.nordeno.zhangfubao.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Sends the server calls: a POST of form fields (multipart when files are given), carrying the
 * session cookie that the server set.
 */
public class Constants {

	/** The session cookie ("name=value") from the server's last Set-Cookie, empty before one; also handed to the WebViews. */
	public static String cookie = "";

	/**
	 * Posts params (may be null; null values are skipped) to url and returns the response body.
	 * files maps a List of field names to a List of Files, taken in pairs; when given, the request
	 * is multipart/form-data.
	 */
	@SuppressWarnings("rawtypes")
	public static String sendRequest(String url, Map params, Map files) throws Exception {
		// The whole body, files included, is built in memory before the connection opens.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The same boundary goes into the Content-Type header below, so it is made once per
		// request and must not appear inside any part.
		String boundary = "----WealthBoundary" + System.currentTimeMillis();
		if (files == null) {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (Object o : params.entrySet()) {
					Map.Entry e = (Map.Entry) o;
					if (e.getValue() == null)
						continue;
					if (form.length() > 0)
						form.append('&');
					// Pairs follow the map's iteration order and '&' goes only between them, e.g.
					// {a=1, b="x y"} gives "a=1&b=x+y".
					form.append(URLEncoder.encode(e.getKey().toString(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
				}
			}
			body.write(form.toString().getBytes("UTF-8"));
		} else {
			if (params != null) {
				for (Object o : params.entrySet()) {
					Map.Entry e = (Map.Entry) o;
					if (e.getValue() == null)
						continue;
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			for (Object o : files.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				List names = (List) e.getKey();
				List fileList = (List) e.getValue();
				// Names and files are paired by index, so each file list needs at least as many
				// entries as its name list.
				for (int i = 0; i < names.size(); i++) {
					File file = (File) fileList.get(i);
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ names.get(i) + "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						copy(in, body);
					} finally {
						in.close();
					}
					body.write("\r\n".getBytes("UTF-8"));
				}
			}
			body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", files == null
					? "application/x-www-form-urlencoded; charset=UTF-8"
					: "multipart/form-data; boundary=" + boundary);
			if (cookie != null)
				conn.setRequestProperty("Cookie", cookie);
			OutputStream out = conn.getOutputStream();
			body.writeTo(out);
			out.close();

			// Read before getInputStream, so the cookie is taken even from responses whose body
			// then throws. Only the first Set-Cookie is used, cut at ';': "sid=ab; Path=/" keeps
			// "sid=ab".
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null)
				cookie = setCookie.split(";")[0];
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				copy(in, response);
			} finally {
				in.close();
			}
			return response.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
	}
}
