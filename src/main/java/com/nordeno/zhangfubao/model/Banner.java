/*
 * Holds one banner entry. parseJson reads keys through BannerKeys with the opt getters and makes
 * imageUrl absolute by prefixing the host.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Banner {

	public long id;
	public long productId;
	public String dateline;
	public String url;
	public String intro;
	public String name;
	public String imageUrl;
	public int indexs;
	public int state;
	public int ptypeId;

	public void parseJson(JSONObject json) {
		dateline = json.optString(BannerKeys.dateline);
		id = json.optLong(BannerKeys.id);
		imageUrl = "http://www.finance-app.example"
				+ json.optString(BannerKeys.imageUrl);
		indexs = json.optInt(BannerKeys.indexs);
		intro = json.optString(BannerKeys.intro);
		name = json.optString(BannerKeys.name);
		productId = json.optLong(BannerKeys.productId);
		state = json.optInt(BannerKeys.state);
		url = json.optString(BannerKeys.url);
		// An absent ptypeId leaves 0.
		ptypeId = json.optInt(BannerKeys.ptypeId);
	}
}
