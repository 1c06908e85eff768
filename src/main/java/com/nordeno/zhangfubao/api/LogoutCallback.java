/*
 * On a successful logout, clears the login flag and replaces the current user with a new
 * UserProfile. PrefsHelper then saves that profile, so the stored user data is reset too.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.util.PrefsHelper;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.UserProfile;

import org.json.JSONObject;

class LogoutCallback implements JsonCallback {
	 LogoutCallback(WealthApi api) {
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
