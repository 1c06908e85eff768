/*
 * Holds the detail of one investment product. parseJson copies fifteen keys with the opt getters.
 * It never assigns extra or typeName, so those keep whatever value they held before; on a fresh
 * object that is null.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class InvestDetail {
	/**
	 * "id","userId","state","dateline","deadline","intro","name","phone",
	 * "userName","comment"
	 */
	public long id;
	public long userId;
	public String userName;
	/** 投资状态：-1普通，0未还款、1已还款 */
	public int state;
	/** 存单创建时间，格式yyyy-MM-dd (HH:mm:ss) */
	public String dateline;
	/** 期限，0:实时 1-182：天 */
	public int deadline;
	public int categoryId;
	/** 投资类型（1银凯宝；2保障型；3增益型；4存管账户） */
	public int investTypeId;
	/** 用户点领数量 */
	public int receipts;
	/** 产品描述 */
	public String intro;
	/** 利率* */
	public double profit;
	/** 起投金额 */
	public int money;
	/** 联系电话 */
	public String phone;
	/** 剩余点领名额（赠送名额） */
	public int records;
	/** 注意事项 */
	public String comment;
	/** 备注 **/
	public String extra;
	/** 投资类型名称（由 investTypeId 查得） */
	public String typeName;

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		userId = json.optLong("userId");
		userName = json.optString("userName");
		state = json.optInt("state");
		dateline = json.optString("dateline");
		deadline = json.optInt("deadline");
		categoryId = json.optInt("categoryId");
		// typeName is not derived here; investTypeId is stored as given.
		investTypeId = json.optInt("investTypeId");
		receipts = json.optInt("receipts");
		intro = json.optString("intro");
		// A missing profit key gives NaN, not 0.
		profit = json.optDouble("profit");
		money = json.optInt("money");
		phone = json.optString("phone");
		records = json.optInt("records");
		comment = json.optString("comment");
	}
}
