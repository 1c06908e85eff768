/*
 * Holds the summary of one product shown in a list: its rate, term, progress and kind. parseJson
 * reads each field with the opt getters.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class ProductSummary {
	public long productId;
	public String name;
	/** 1：标，2：资产包，3：房产，4：活动 */
	public int activity;
	/** 项目期号 */
	public int issuance;
	public double rate;
	public int term;
	/** 项目进度 */
	public double progress;
	/** 0:直投；1:债权转让；2:集合理财；3.紧急需求 */
	public int flag;
	public String url;
	public String desc;

	public void parseJson(JSONObject json) {
		productId = json.optLong("productId");
		name = json.optString("name");
		activity = json.optInt("activity");
		issuance = json.optInt("issuance");
		// rate and progress become NaN when missing; the int fields become 0.
		rate = json.optDouble("rate");
		term = json.optInt("term");
		progress = json.optDouble("progress");
		flag = json.optInt("flag");
		url = json.optString("url");
		desc = json.optString("desc");
	}
}
