package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.cache.Globals;

import org.json.JSONObject;

/**
 * Once the server took the change, sets the same profile field locally: 0 name, 1 phone, 2 email,
 * 3 sex, 4 signature, 5 address, 6 industry.
 */
class UpdateUserInfoCallback implements JsonCallback {
	 UpdateUserInfoCallback(WealthApi api, int type, String value) {
		owner = api;
		this.type = type;
		this.value = value;
	}

	/**
	 * Only the in-memory profile changes; unlike LogoutCallback, nothing is saved here.
	 */
	@Override
	public void onResponse(JSONObject response) {
		// Any type outside 0 to 6 changes nothing.
		if (type == 0) {
			Globals.user.name = value;
		} else if (type == 1) {
			Globals.user.phone = value;
		} else if (type == 2) {
			Globals.user.bindEmail = value;
		} else if (type == 3) {
			// value must be a decimal integer; otherwise NumberFormatException leaves onResponse.
			Globals.user.sex = Integer.parseInt(value);
		} else if (type == 4) {
			Globals.user.signature = value;
		} else if (type == 5) {
			Globals.user.address = value;
		} else if (type == 6) {
			Globals.user.industry = value;
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final int type;
	private final String value;

}
