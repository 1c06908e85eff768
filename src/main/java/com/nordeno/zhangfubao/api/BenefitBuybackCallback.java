/*
 * Each array goes to its own ResponseParser method, paired with the list it fills. The lists are
 * the four passed at construction. A failed request changes none of them.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the second-hand market's four caller-owned lists (trust transfers, buybacks, FOT products,
 * xintuobao plans) from optional arrays in one response.
 */
class BenefitBuybackCallback implements JsonCallback {
	 BenefitBuybackCallback(WealthApi api, List benefits,
			List buybacks, List fotPros, List xtbs) {
		owner = api;
		this.benefits = benefits;
		this.buybacks = buybacks;
		this.fotPros = fotPros;
		this.xtbs = xtbs;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// optJSONArray returns null instead of throwing when a key is absent, and each parser
			// decides what a null means. The calls run in this order, so a JSONException from one
			// parser skips every list after it.
			ResponseParser.parseBenefitList(benefits, response.optJSONArray("benefitList"));
			ResponseParser.parseBuybackList(buybacks, response.optJSONArray("buybackList"));
			ResponseParser.parseProductList(fotPros, response.optJSONArray("fotProList"));
			ResponseParser.parseXtbList(xtbs, response.optJSONArray("xtbList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List benefits;
	private final List buybacks;
	private final List fotPros;
	private final List xtbs;

}
