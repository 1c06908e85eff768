/*
 * Used for home-page banners: parseBannerList fills the list given at construction from the
 * required "list" array. If that key is missing, getJSONArray throws, the exception is printed and
 * the list keeps its contents.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list from "list" with the banners it holds.
 */
class HomepageBannerCallback implements JsonCallback {
	 HomepageBannerCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseBannerList(items, response.getJSONArray("list"));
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
