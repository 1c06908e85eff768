/*
 * Hands the reply's "activity" object to ResponseParser.parseActivity on success. A reply without
 * that key throws JSONException, which is printed. Failures do nothing.
 */
package com.nordeno.zhangfubao.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class ActivityCallback implements JsonCallback {
	 ActivityCallback(WealthApi api) {
		owner = api;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseActivity(response.getJSONObject("activity"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
}
