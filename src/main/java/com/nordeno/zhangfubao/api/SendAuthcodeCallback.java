/*
 * Both handlers are empty, so sending the code changes nothing in the app's state here.
 */
package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

class SendAuthcodeCallback implements JsonCallback {
	 SendAuthcodeCallback(WealthApi api) {
		owner = api;
	}

	@Override
	public void onResponse(JSONObject response) {
		
	}
	@Override
	public void onFailure(Object response) {
	}
	 final WealthApi owner;
}
