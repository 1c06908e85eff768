package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the module's sub-categories (items) from "list".
 */
class CourseCategoriesCallback implements JsonCallback {
	 CourseCategoriesCallback(WealthApi api, CourseModule item) {
		owner = api;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Writes into the module's items list; a missing "list" throws, is printed, and items
			// keeps what it held.
			ResponseParser.parseChannelList(item.items, response.getJSONArray("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final CourseModule item;

}
