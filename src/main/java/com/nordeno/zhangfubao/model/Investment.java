/*
 * Holds one of a user's investments: amount, return, repayment method, lock period and payout
 * date. parseJson copies each key with the opt getters.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Investment {

	/**
	 * "id","userId","state","dateline","category","name","amount","profit",
	 * "payDate","lockArea"
	 */
	public long id;
	public long userId;
	/** 投资状态：0未还款、1已还款 */
	public int state;
	/** 投资日期，格式 yyyy-MM-dd HH:mm:ss */
	public String dateline;
	/** 回款方式：1到期一次性还本付息 2按月回款 3按季回款 4按年回款 */
	public int category;
	/** 标题 */
	public String name;
	/** 投资金额 */
	public double amount;
	/** 收益 */
	public double profit;
	/** 回款时间，格式 yyyy-MM-dd */
	public String payDate;
	/** 锁定期，1、3、6、12个月 */
	public int lockArea;
	/** 备注：100%保本保息 */
	public String remark;
	public long payType;
	public String payer;
	
	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		userId = json.optLong("userId");
		state = json.optInt("state");
		dateline = json.optString("dateline");
		name = json.optString("name");
		// profit and amount come from optDouble, so they are NaN rather than 0 when absent.
		profit = json.optDouble("profit");
		payDate = json.optString("payDate");
		lockArea = json.optInt("lockArea");
		amount = json.optDouble("amount");
		category = json.optInt("category");
		payer = json.optString("payer");
		// payType is read as a long and payer as a string; both are copied unchanged.
		payType = json.optLong("payType");
		remark = json.optString("remark");
	}
}
