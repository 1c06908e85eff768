/*
 * Success and failure bodies are empty, so this callback changes no state.
 */
package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

class SharePopCallback implements JsonCallback {
	 SharePopCallback(WealthApi api) {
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
