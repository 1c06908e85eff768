/*
 * Uses optJSONObject, so a reply without "map" passes null to parseShareInfo instead of throwing.
 * No JSONException is caught because none of these calls declares it.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.ShareInfo;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONObject;

/**
 * Fills the given ShareInfo from the optional "map" object of system/returnProfit.
 */
class MapCallback implements JsonCallback {
	 MapCallback(WealthApi api, ShareInfo map) {
		owner = api;
		this.map = map;
	}

	@Override
	public void onResponse(JSONObject response) {
		ResponseParser.parseShareInfo(map, response.optJSONObject("map"));
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final ShareInfo map;

}
