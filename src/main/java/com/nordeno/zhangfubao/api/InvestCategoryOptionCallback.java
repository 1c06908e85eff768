package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list from the "list" array with the investment types it holds.
 */
class InvestCategoryOptionCallback implements JsonCallback {
	 /**
	  * Same parser as InvestCategoryCallback, but on "list" rather than "list2", so this gives the
	  * investment types.
	  */
	 InvestCategoryOptionCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// A missing "list" throws and leaves the list as it was.
			ResponseParser.parseProductTypeList(items, response.getJSONArray("list"));
		} catch (JSONException e) {
			// Only printed; the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Failures leave the list unchanged and are not reported.
	 */
	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List items;

}
