package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list with the pay methods from the "list2" key; "list" holds the investment
 * types.
 */
class InvestCategoryCallback implements JsonCallback {
	 /**
	  * Uses the same parser as InvestCategoryOptionCallback, which reads "list" instead and yields
	  * the investment types.
	  */
	 InvestCategoryCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// The key here is "list2"; a response that only has "list" throws and leaves the list
			// unchanged.
			ResponseParser.parseProductTypeList(items, response.getJSONArray("list2"));
		} catch (JSONException e) {
			// The exception is only printed; no error reaches the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Failures leave the list untouched and are not reported.
	 */
	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List items;

}
