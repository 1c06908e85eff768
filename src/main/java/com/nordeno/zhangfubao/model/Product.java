/*
 * Holds the full detail of one product as parsed from server JSON. fromJson assigns every field,
 * mostly from keys of the same name. productId is taken from "id", and each ...Url field puts the
 * fixed host in front of a relative path read from its own key. Nothing else in the class sets
 * fields, so an unparsed Product holds Java defaults: null strings and fees, and zero ints.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Product {

	public long productId;
	public String title;

	public int category;
    public String region;

	public String moneyInto;

    public String establishDate;
	/**
	 * Parsed with optInt, whereas ProductRelease keeps scale as a long.
	 */
	public int scale;

	/**
	 * A string here, while BenefitTransfer parses deadline as an int.
	 */
	public String deadline;

	/**
	 * Kept as text, whereas BenefitTransfer and ProductRelease read profit with optDouble.
	 */
	public String profit;

	public String subscribe;

	public String bank;

	public String account;

	public String accountName;

	public String accountBank;

	public String assign;
	
	public String proportion;

    public String source;

    public String riskControl;

	public String intro;

    public String dateline;

	public int state;

	public String comment;

	public int choice;
	
	public String incrementalScale;

    public String financing;
    public String guarantor;
    public String organization;
    public String earningNote;
    public String fundPurpose;
    public int purchase;
    public int receipts;
    public String lockArea;
    public String financingNote;
    public String brightSpot;
    public String playMoneyDate;
    public String proImageUrl;

    public String contractUrl;
    public String specificationUrl;
    public String materialUrl;
    public String surveyUrl;

    public int attention;
    public String organizationNote;
    /**
     * Boxed, yet never null after fromJson; see the fee parsing below.
     */
    public Double buyFee;
    public Double mgrFee;
    public Double trustteeFee;
    public Double qdiiFee;
    public String reward;
    public String progressDesc;
    public String fullDeadline;
    public String fullProfit;
    public String cost;

    public String introPicUrl;
    public String transContractUrl;

    /**
     * Reads every key with an opt accessor, so a missing key never throws. It leaves an empty
     * string, 0 for ints, or NaN for doubles.
     */
    public void fromJson(JSONObject jsonProduct){
        productId = jsonProduct.optLong("id");
        title = jsonProduct.optString("title");
        category = jsonProduct.optInt("category");
        moneyInto = jsonProduct.optString("moneyInto");
        scale = jsonProduct.optInt("scale");
        deadline = jsonProduct.optString("deadline");
        profit = jsonProduct.optString("profit");
        subscribe = jsonProduct.optString("subscribe");
        bank = jsonProduct.optString("bank");
        account = jsonProduct.optString("account");
        accountName = jsonProduct.optString("accountName");
        accountBank = jsonProduct.optString("accountBank");
        assign = jsonProduct.optString("assign");
        proportion = jsonProduct.optString("proportion");
        source = jsonProduct.optString("source");
        riskControl = jsonProduct.optString("riskControl");
        intro = jsonProduct.optString("intro");
        region = jsonProduct.optString("region");
        financing = jsonProduct.optString("financing");
        guarantor = jsonProduct.optString("guarantor");
        organization = jsonProduct.optString("organization");
        dateline = jsonProduct.optString("dateline");
        state = jsonProduct.optInt("state");
        comment = jsonProduct.optString("comment");
        choice = jsonProduct.optInt("choice");
        incrementalScale = jsonProduct.optString("incrementalScale");

        establishDate = jsonProduct.optString("establishDate");
        playMoneyDate = jsonProduct.optString("playMomeyDate");
        earningNote = jsonProduct.optString("earningNote");
        financingNote = jsonProduct.optString("finacingNote");
        fundPurpose = jsonProduct.optString("fundPurpose");
        brightSpot = jsonProduct.optString("brightSpot");
        purchase = jsonProduct.optInt("purchase");
        receipts = jsonProduct.optInt("receipts");

        // A missing key yields the host alone rather than null, so a non-null Url field does not
        // show that the server sent a document path.
        contractUrl = "http://www.wealth-portal.example" + jsonProduct.optString("contract");
        specificationUrl = "http://www.wealth-portal.example" + jsonProduct.optString("specification");
        materialUrl = "http://www.wealth-portal.example" + jsonProduct.optString("material");
        surveyUrl = "http://www.wealth-portal.example" + jsonProduct.optString("survey");

        attention = jsonProduct.optInt("attention");
        lockArea = jsonProduct.optString("lockArea");
        organizationNote = jsonProduct.optString("organizationNote");
        // optDouble returns NaN for a missing or non-numeric value, and that primitive is boxed
        // into the field. Absence therefore shows as NaN, and a null check will not catch it.
        buyFee = jsonProduct.optDouble("buyFee");
        mgrFee = jsonProduct.optDouble("mgrFee");
        trustteeFee = jsonProduct.optDouble("trustteeFee");
        qdiiFee = jsonProduct.optDouble("qdiiFee");
        reward = jsonProduct.optString("reward");
        progressDesc = jsonProduct.optString("progressDesc");
        fullDeadline = jsonProduct.optString("fullDeadline");
        fullProfit = jsonProduct.optString("fullProfit");
        cost = jsonProduct.optString("cost");

        // These three keys differ from their field names: introPic, transContr and proImage drop
        // the Url suffix.
        introPicUrl = "http://www.wealth-portal.example" + jsonProduct.optString("introPic");
        transContractUrl = "http://www.wealth-portal.example" + jsonProduct.optString("transContr");
        proImageUrl = "http://www.wealth-portal.example" + jsonProduct.optString("proImage");
    }

}
