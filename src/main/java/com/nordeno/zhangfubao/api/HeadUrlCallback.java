/*
 * On success, rebuilds the current user's avatar address by appending the reply's "head" value to
 * a fixed server path prefix.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.cache.Globals;

import org.json.JSONObject;

class HeadUrlCallback implements JsonCallback {
	 HeadUrlCallback(WealthApi api) {
		owner = api;
	}

	@Override
	public void onResponse(JSONObject response) {
		Globals.user.head = "http://www.finance-app.example/wealth/up/head/"
				+ response.optString("head");
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
}
