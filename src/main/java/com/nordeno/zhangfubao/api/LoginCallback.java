package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the user as logged in, parses the profile, keeps the password, notifies any login
 * listener and decides AppData.loginComplete.
 */
class LoginCallback implements JsonCallback {
	 LoginCallback(WealthApi api, String password) {
		owner = api;
		this.password = password;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseUser(response.getJSONObject("user"));
			// Set after parsing, so a reply without "user" leaves the login flag as it was.
			Globals.loggedIn = true;
			// The password comes from the request, not the response, and is kept for re-logins.
			Globals.user.password = password;
			// The proxy context and its listener are both optional; the listener is told only when
			// both exist.
			if(AppEnvironment.getProxyContext() != null){
				if(AppEnvironment.getProxyContext().getCrashHandler() != null){
					// Runs after parseUser, so userId is the newly parsed value.
					AppEnvironment.getProxyContext().getCrashHandler().setUserId(Globals.user.id);
				}
			}
			// loginComplete is true only when pwdUpdateState is 0; any other value leaves it false.
			if (Globals.loggedIn && Globals.user.pwdUpdateState == 0) {

				AppData.loginComplete = true;

			} else {
				AppData.loginComplete = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On failure neither the login flag nor the profile is touched.
	 */
	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final String password;

}
