package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

/**
 * 空的回调
 * 
 *
 */
class SubscribeBuybackCallback implements JsonCallback {
	 /**
	  * Holds the owning api for the lifetime of the request and ignores every result.
	  */
	 SubscribeBuybackCallback(WealthApi api) {
		owner = api;
	}

	/**
	 * Does nothing, so a caller learns nothing about whether the request succeeded.
	 */
	@Override
	public void onResponse(JSONObject response) {
		
	}
	/**
	 * Empty as well, so failures are not reported either.
	 */
	@Override
	public void onFailure(Object response) {
	}
	 final WealthApi owner;
}
