package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.InvestRecord2;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the given InvestRecord2 from "benefit".
 */
class BenefitInfoCallback implements JsonCallback {
	 BenefitInfoCallback(WealthApi api, InvestRecord2 item) {
		owner = api;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseBenefit(item, response.getJSONObject("benefit"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final InvestRecord2 item;

}
