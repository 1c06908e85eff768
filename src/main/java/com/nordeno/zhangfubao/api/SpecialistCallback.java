/*
 * Parses the required "specialist" array into the caller's list. CourseSpecialistCallback runs the
 * same step after its course list. A reply without that key throws, and the exception is printed.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class SpecialistCallback implements JsonCallback {
	 SpecialistCallback(WealthApi api, List specialists) {
		owner = api;
		this.specialists = specialists;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseSpecialistList(specialists, response.getJSONArray("specialist"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List specialists;

}
