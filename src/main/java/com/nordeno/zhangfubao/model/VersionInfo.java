/*
 * Holds one published app version. parseJson reads each field with the opt getters, so missing
 * keys become 0 or an empty string.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class VersionInfo {
	public long id;
	public String dateline;
	public int versionCode;
	public String versionDesc;
	public int state;
	public String url;
	/** 0 => Android */
	public int platform;

	public void parseJson(JSONObject json) {
		// id is read through optInt and widened to long.
		id = json.optInt("id");
		dateline = json.optString("dateline");
		versionCode = json.optInt("versionCode");
		versionDesc = json.optString("versionDesc");
		state = json.optInt("state");
		url = json.optString("url");
		platform = json.optInt("platform");
	}
}
