package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list with the categories of one type from "list"; the type only chose the
 * address.
 */
class ListCategoriesByTypeCallback implements JsonCallback {
	 /**
	  * type is not stored; the parsed result does not depend on it.
	  */
	 ListCategoriesByTypeCallback(WealthApi api, List items, int type) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// The same channel parser fills module sub-categories in CourseCategoriesCallback; a
			// missing "list" throws and is printed.
			ResponseParser.parseChannelList(items, response.getJSONArray("list"));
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
