/*
 * Holds one activity entry read from a server JSON object. parseJson uses the opt getters, so an
 * absent key leaves 0 or an empty string in its field.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class ActivityInfo {

	public long id;
	/** 1普通 -1已删除 */
	public int state;
	/** 日期 格式:yyyy-MM-dd hh:mm:ss */
	public String dateline;
	public String name;
	public String imageUrl;
	public String intro;
	public String url;
	public String btnText;
	/** 2link、1页面 */
	public int type;
	public String startDate;
	public String endDate;
	/** 0 Android，1 IOS，2 全部 */
	public int platform;
	/** 已参加人数 */
	public int joined;
	/** 消息id */
	public long infoId;
	/** 分享链接 */
	public String shareUrl;

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		state = json.optInt("state");
		dateline = json.optString("dateline");
		name = json.optString("name");
		// The host is prepended unconditionally, so a missing imageUrl key yields just the host
		// string.
		imageUrl = "http://www.finance-app.example"
				+ json.optString("imageUrl");
		intro = json.optString("intro");
		url = json.optString("url");
		btnText = json.optString("btnText");
		type = json.optInt("type");
		startDate = json.optString("startDate");
		endDate = json.optString("endDate");
		platform = json.optInt("platform");
		joined = json.optInt("joined");
		infoId = json.optLong("infoId");
		shareUrl = json.optString("shareUrl");
	}
}
