package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The registration's answer: updates the current user's profile and password without changing the
 * login flag.
 */
class UserNameCallback implements JsonCallback {
	 UserNameCallback(WealthApi api, String password) {
		owner = api;
		this.password = password;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseUser(response.getJSONObject("user"));
			Globals.user.password = password;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final String password;

}
