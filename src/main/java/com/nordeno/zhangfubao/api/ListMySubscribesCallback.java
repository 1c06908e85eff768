package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list with the user's subscriptions from "list".
 */
class ListMySubscribesCallback implements JsonCallback {
	 ListMySubscribesCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// If "list" is missing or not an array, the error is printed and the list stays
			// unchanged.
			ResponseParser.parseSubscribeList(items, response.getJSONArray("list"));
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
