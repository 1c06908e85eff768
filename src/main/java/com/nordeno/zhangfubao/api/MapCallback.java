package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.ShareInfo;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the given ShareInfo from the optional "map" object.
 */
class MapCallback implements JsonCallback {
	 MapCallback(WealthApi api, ShareInfo map) {
		owner = api;
		this.map = map;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (false) {
				throw (JSONException) null;
			}
			// optJSONObject yields null when "map" is absent, and the parser receives that null.
			ResponseParser.parseShareInfo(map, response.optJSONObject("map"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final ShareInfo map;

}
