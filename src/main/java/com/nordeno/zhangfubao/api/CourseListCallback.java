/*
 * Parses the required "listCourse" array into the caller's list as courses and reads no other key.
 * Without that key getJSONArray throws, the exception is printed and the list stays unchanged.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class CourseListCallback implements JsonCallback {
	 CourseListCallback(WealthApi api, List courses) {
		owner = api;
		this.courses = courses;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseCourseList(courses, response.getJSONArray("listCourse"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List courses;

}
