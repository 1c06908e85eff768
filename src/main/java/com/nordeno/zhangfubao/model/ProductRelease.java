/*
 * Holds one investment entry parsed from server JSON. fromJson takes investmentId from "id" and
 * every other field from a key of the same name.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class ProductRelease {

	public long investmentId;

	public long userId;

	public int state;

	public String dateline;

	/**
	 * A string here, while BenefitTransfer reads its deadline as an int.
	 */
	public String deadline;

	public long productId;

	/**
	 * Read with optLong, so a scale above the int range survives, unlike Product's int scale.
	 */
	public long scale;

	public int category;

	public String intro;

	public String name;

	public double profit;
	public int moneyInto;

    public void fromJson(JSONObject jsonInvestment){
        investmentId = jsonInvestment.optLong("id");
        userId = jsonInvestment.optLong("userId");
        state = jsonInvestment.optInt("state");
        dateline = jsonInvestment.optString("dateline");
        deadline = jsonInvestment.optString("deadline");
        productId = jsonInvestment.optLong("productId");
        scale = jsonInvestment.optLong("scale");
        category = jsonInvestment.optInt("category");
        intro = jsonInvestment.optString("intro");
        name = jsonInvestment.optString("name");
        profit = jsonInvestment.optDouble("profit");
        moneyInto = jsonInvestment.optInt("moneyInto");
    }

}
