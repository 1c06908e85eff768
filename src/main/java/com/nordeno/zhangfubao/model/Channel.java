/*
 * Holds one channel entry, with name doubling as its display text through toString. parseJson
 * reads its fields with the opt getters, and sets logoUrl only for image and text channels.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Channel {
	public long id;
	public String dateline;
	public String url;
	public String logoUrl;
	public String name;
	public int state;
	public int categoryId;
	/** 0为图片、1为字体、2为网页 */
	public int type;
	public int value;
	public int ptypeId;
	public String column1;
	public String column2;
	public String column3;

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name");
		type = json.optInt("type");
		// Both branches build the same absolute URL. Any other type, such as 2 for a web page,
		// leaves logoUrl unchanged, which is null on a fresh object.
		if (type == 0) {
			logoUrl = "http://www.finance-app.example"
					+ json.optString("logoUrl");
		} else if (type == 1) {
			logoUrl = "http://www.finance-app.example"
					+ json.optString("logoUrl");
		}
		dateline = json.optString("dateline");
		state = json.optInt("state");
		categoryId = json.optInt("categoryId");
		value = json.optInt("value");
		ptypeId = json.optInt("ptypeId");
		url = json.optString("url");
		column1 = json.optString("column1");
		column2 = json.optString("column2");
		column3 = json.optString("column3");
	}

	@Override
	public String toString() {
		return name;
	}
}
