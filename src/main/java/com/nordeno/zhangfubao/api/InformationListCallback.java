/*
 * On success, the required "list" array and the caller's list go to parseInformationList. A reply
 * without the key makes getJSONArray throw before parsing, so the list is untouched and the stack
 * trace is printed.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list from "list" with the information items it holds.
 */
class InformationListCallback implements JsonCallback {
	 InformationListCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseInformationList(items, response.getJSONArray("list"));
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
