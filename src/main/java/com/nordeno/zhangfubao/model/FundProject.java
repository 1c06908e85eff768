/*
 * Holds one investable fund product: its rate, term, category, minimum amount and publishing
 * state. parseJson fills each field from the key of the same name with the opt getters.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class FundProject {
	/** 利率 */
	public double profit;
	/** 联系人电话 */
	public String phone;
	/** 创建时间 */
	public String dateline;
	/** 简介 */
	public String intro;
	/** 名称 */
	public String name;
	/** 成立日期 格式：yyyy-MM-dd */
	public String establishDate;
	/** 创建用户ID */
	public long userId;
	public long productId;
	public long id;
	public String userName;
	/** 定存天数（自定义，0，实时） */
	public int deadline;
	/** 类别（自定义,1-5定期存单,6-7开放基金,8-11短信,12短信【短期】） */
	public int categoryId;
	/** 免费分析次数 */
	public int records;
	/** -1删除 0未发布 1发布 */
	public int state;
	/** 该存单起投金额 */
	public int money;
	/** 投资类型（1银凯宝；2保障型；3增益型；4存管账户） */
	public int investTypeId;

	public void parseJson(JSONObject json) {
		// optDouble gives NaN for a missing profit, while the int and long fields fall back to 0.
		profit = json.optDouble("profit");
		phone = json.optString("phone");
		dateline = json.optString("dateline");
		intro = json.optString("intro");
		name = json.optString("name");
		establishDate = json.optString("establishDate");
		userId = json.optLong("userId");
		productId = json.optLong("productId");
		id = json.optLong("id");
		userName = json.optString("userName");
		records = json.optInt("records");
		deadline = json.optInt("deadline");
		categoryId = json.optInt("categoryId");
		state = json.optInt("state");
		// money is read with optInt, so a fractional amount in the JSON is truncated to an int.
		money = json.optInt("money");
		investTypeId = json.optInt("investTypeId");
	}
}
