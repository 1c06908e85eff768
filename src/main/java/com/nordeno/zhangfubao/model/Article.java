/*
 * Holds one article from a server list response. parseJson copies each key into its field with the
 * opt getters, so absent keys give 0 or an empty string.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Article {
	public long id;
	public int state;
	/** 日期，格式 YYYY-MM-DD HH:mm:ss */
	public String dateline;
	/** 大标题 */
	public String name;
	/** 分类 */
	public int category;
	public int readers;
	public int goods;
	public String imageUrl;
	public String sltImageUrl;
	public int comments;
	public String url;
	public String author;
	public String source;
	public int favor;
	public long specialistId;
	public String content;

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		state = json.optInt("state");
		dateline = json.optString("dateline");
		name = json.optString("name");
		category = json.optInt("category");
		readers = json.optInt("readers");
		goods = json.optInt("goods");
		// Both image fields are made absolute by prefixing the host, even when the key is absent.
		imageUrl = "http://www.finance-app.example"
				+ json.optString("imageUrl");
		sltImageUrl = "http://www.finance-app.example"
				+ json.optString("sltImageUrl");
		comments = json.optInt("comments");
		url = json.optString("url");
		author = json.optString("author");
		source = json.optString("source");
		content = json.optString("content");
		favor = json.optInt("favor");
		specialistId = json.optLong("specialistId");
	}
}
