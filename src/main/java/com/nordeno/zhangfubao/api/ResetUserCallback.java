/*
 * On success, runs the same reset as LogoutCallback: the login flag goes off and Globals.user is
 * replaced with a new UserProfile, which PrefsHelper then saves. Saving before the swap would
 * store the old user.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.util.PrefsHelper;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.UserProfile;

import org.json.JSONObject;

class ResetUserCallback implements JsonCallback {
	 ResetUserCallback(WealthApi api) {
		owner = api;
	}

	@Override
	public void onResponse(JSONObject response) {
		Globals.loggedIn = false;
		Globals.user = new UserProfile();
		PrefsHelper.saveUserInfo(Globals.user);
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
}
