package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

/**
 * Callback with no effect on success or failure, for what the user sends (a product's mail, feedback,
 * invitations of contacts).
 */
class SendProdInfoCallback implements JsonCallback {
	 SendProdInfoCallback(WealthApi api) {
		owner = api;
	}

	/**
	 * Empty; the response body is discarded.
	 */
	@Override
	public void onResponse(JSONObject response) {
		
	}
	/**
	 * Failures are dropped too, so a send that fails gives no sign here.
	 */
	@Override
	public void onFailure(Object response) {
	}
	 final WealthApi owner;
}
