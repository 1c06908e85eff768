/*
 * On success, parses the required "list" array into the caller's list as buyback items. Without
 * "list", getJSONArray throws before parsing, the exception is printed and the list stays
 * untouched.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class BuybackListCallback implements JsonCallback {
	 BuybackListCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseBuybackList(items, response.getJSONArray("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List items;

}
