package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the current user's account and profile without changing the login flag.
 */
class UserNameCallback implements JsonCallback {
	 UserNameCallback(WealthApi api, String account) {
		owner = api;
		this.account = account;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Set before parsing, so the account changes even if "user" is missing.
			Globals.user.account = account;
			ResponseParser.parseUser(response.getJSONObject("user"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final String account;

}
