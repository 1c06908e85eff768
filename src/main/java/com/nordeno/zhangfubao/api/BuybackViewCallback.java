package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the given InvestDetail from "buyback".
 */
class BuybackViewCallback implements JsonCallback {
	 BuybackViewCallback(WealthApi api, InvestDetail item) {
		owner = api;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// A missing or non-object "buyback" throws; the exception is only printed and the item
			// keeps its earlier fields.
			ResponseParser.parseBuyback(item, response.getJSONObject("buyback"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final InvestDetail item;

}
