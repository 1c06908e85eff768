/*
 * Fills two product-type lists held inside a single caller list: element 0 from "list" and element
 * 1 from "list2".
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class DualListCallback implements JsonCallback {
	 DualListCallback(WealthApi api, List lists) {
		owner = api;
		this.lists = lists;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// The caller's list must hold at least two List elements. A missing "list" throws here
			// and also skips the second parse.
			ResponseParser.parseProductTypeList((List) lists.get(0), response.getJSONArray("list"));
			ResponseParser.parseProductTypeList((List) lists.get(1), response.getJSONArray("list2"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List lists;

}
