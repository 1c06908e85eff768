/*
 * Fills two caller-owned lists from one reply: courses from "list", then specialists from
 * "specialist". Both arrays are required.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

/**
 * 返回课程和专家的回调
 * 
 *
 */
class CourseSpecialistCallback implements JsonCallback {
	 CourseSpecialistCallback(WealthApi api, List courses,
			List specialists) {
		owner = api;
		this.courses = courses;
		this.specialists = specialists;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Order matters here. A missing "list" throws and also skips the specialist parse,
			// while a missing "specialist" keeps the courses already parsed.
			ResponseParser.parseCourseList(courses, response.getJSONArray("list"));
			ResponseParser.parseSpecialistList(specialists, response.getJSONArray("specialist"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List courses;
	private final List specialists;

}
