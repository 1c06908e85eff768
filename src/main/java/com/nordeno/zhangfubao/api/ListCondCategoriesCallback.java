/*
 * Passes the required "list" array to ResponseParser.parseCondCategories, which gets no target
 * object from this callback. A missing key throws before parsing, and the exception is printed.
 */
package com.nordeno.zhangfubao.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class ListCondCategoriesCallback implements JsonCallback {
	 ListCondCategoriesCallback(WealthApi api) {
		owner = api;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseCondCategories(response.getJSONArray("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
}
