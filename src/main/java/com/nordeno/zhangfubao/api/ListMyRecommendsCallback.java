package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * Fills the caller's list with the user's invitations from "list".
 */
class ListMyRecommendsCallback implements JsonCallback {
	 ListMyRecommendsCallback(WealthApi api, List items) {
		owner = api;
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// A missing "list" throws JSONException, which is printed; the caller's list keeps its
			// earlier contents.
			ResponseParser.parseInvitationList(items, response.getJSONArray("list"));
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
