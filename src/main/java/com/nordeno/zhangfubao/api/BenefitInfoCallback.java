package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the given BenefitTransfer from "benefit".
 */
class BenefitInfoCallback implements JsonCallback {
	 BenefitInfoCallback(WealthApi api, BenefitTransfer item) {
		owner = api;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// A missing or non-object "benefit" throws before parsing, so the item stays as it
			// was. The exception is only printed.
			ResponseParser.parseBenefit(item, response.getJSONObject("benefit"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures are ignored: the item keeps its previous values and the caller gets no signal.
	 */
	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final BenefitTransfer item;

}
