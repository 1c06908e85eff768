/*
 * Holds one product category. parseJson reads every field with the opt getters and keeps logoUrl
 * exactly as sent, with no host prefix.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class ProductType {
	public long id;
	public String dateline;
	public String name;
	public String logoUrl;
	public String url;
	public int value;
	public int state;
	public int categoryId;
	/** 产品大类：0为公募基金、1为定期存单、2为保障性、3为收益性、4为账户 */
	public int ptypeId;
	public String column1;
	public String column2;
	public String column3;

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name");
		logoUrl = json.optString("logoUrl");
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
