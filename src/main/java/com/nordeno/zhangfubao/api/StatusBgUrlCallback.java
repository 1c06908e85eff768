/*
 * On success, sets the current user's status background address by joining a fixed server path
 * prefix with the reply's "statusBg" value.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.cache.Globals;

import org.json.JSONObject;

class StatusBgUrlCallback implements JsonCallback {
	 StatusBgUrlCallback(WealthApi api) {
		owner = api;
	}

	@Override
	public void onResponse(JSONObject response) {
		Globals.user.statusBg = "http://www.finance-app.example/wealth/up/status/"
				+ response.optString("statusBg");
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
}
