/*
 * Holds one investment record from server JSON. Callers fill it with fromJson, which assigns every
 * field: recordId from the key "id" and the rest from keys matching the field names. Nothing else
 * in this class sets them.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class BenefitTransfer {

	public long recordId;

	public long userId;

	public int state;

	/**
	 * Kept as the server's text with no date parsing; the same holds for establishDate.
	 */
	public String dateline;

	public int deadline;

	public long productId;

	public int categoryId;

	public int investTypeId;

	public String intro;

	public String name;

	/**
	 * A double here, unlike Product's string profit.
	 */
	public double profit;

	public String establishDate;
	public String userName;

	/**
	 * optInt truncates a fractional JSON number, so 1500.75 is stored as 1500.
	 */
	public int money;

	public String phone;

	public int records;

	public int acceptDisCount;

	/**
	 * Read as a long, while the other codes here, such as state and categoryId, are ints.
	 */
	public long payType;

	public String comment;

	public int recLevel;

	public int days;

	public double preProfit;

    /**
     * Parses one investment record. Here deadline is an int, unlike the string used in
     * ProductRelease. A missing profit or preProfit becomes NaN, and a missing count or id becomes 0.
     */
    public void fromJson(JSONObject jsonRecord){
        recordId = jsonRecord.optLong("id");
        userId = jsonRecord.optLong("userId");
        userName = jsonRecord.optString("userName");
        state = jsonRecord.optInt("state");
        dateline = jsonRecord.optString("dateline");
        deadline = jsonRecord.optInt("deadline");
        intro = jsonRecord.optString("intro");
        name = jsonRecord.optString("name");
        profit = jsonRecord.optDouble("profit");
        establishDate = jsonRecord.optString("establishDate");
        money = jsonRecord.optInt("money");
        phone = jsonRecord.optString("phone");
        productId = jsonRecord.optLong("productId");
        categoryId = jsonRecord.optInt("categoryId");
        investTypeId = jsonRecord.optInt("investTypeId");
        records = jsonRecord.optInt("records");
        acceptDisCount = jsonRecord.optInt("acceptDisCount");
        payType = jsonRecord.optLong("payType");
        comment = jsonRecord.optString("comment");
        recLevel = jsonRecord.optInt("recLevel");
        days = jsonRecord.optInt("days");
        preProfit = jsonRecord.optDouble("preProfit");
    }
}
