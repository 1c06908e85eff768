/*
 * Both handlers have empty bodies. The only state is the WealthApi passed at construction.
 */
package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

/**
 * 空的回调
 * 
 *
 */
class ReleaseBenefitCallback implements JsonCallback {
	 ReleaseBenefitCallback(WealthApi api) {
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
