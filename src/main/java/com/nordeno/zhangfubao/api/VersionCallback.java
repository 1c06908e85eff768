/*
 * Fills the caller's VersionInfo from the required "version" object through parseVersion. A reply
 * without that key throws from getJSONObject before parsing, the exception is printed and the
 * VersionInfo is left as it was.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.VersionInfo;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCallback implements JsonCallback {
	 VersionCallback(WealthApi api, VersionInfo version) {
		owner = api;
		this.version = version;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseVersion(version, response.getJSONObject("version"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final VersionInfo version;

}
