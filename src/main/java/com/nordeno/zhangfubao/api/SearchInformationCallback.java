/*
 * Search results arrive in the required "list" array and go through parseInformationList into the
 * list given at construction. Without that key, getJSONArray throws, the stack trace is printed
 * and the caller's list keeps its earlier contents.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Same parsing as InformationListCallback: "list" into the caller's list as information items.
 */
class SearchInformationCallback implements JsonCallback {
	 SearchInformationCallback(WealthApi api, List items) {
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
