/*
 * Parses the required "list" array into the caller's list as buyback records through
 * parseBuybackRecordList. If the key is missing, getJSONArray throws before the parser runs and
 * the exception is printed.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class BuybackRecordListCallback implements JsonCallback {
	 BuybackRecordListCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseBuybackRecordList(items, response.getJSONArray("list"));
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
