package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

/**
 * Callback with no effect on success or failure, for product and track releases and their deletes.
 */
class ReleaseCallback implements JsonCallback {
	 ReleaseCallback(WealthApi api) {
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
