/*
 * Fills the caller's Article from the required "course" object, then sets its favor field from the
 * top-level "favor" integer.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  课程详情
 * 
 *
 */
class CourseInfoCallback implements JsonCallback {
	 CourseInfoCallback(WealthApi api, Article course) {
		owner = api;
		this.course = course;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseCourse(course, response.getJSONObject("course"));
			// This runs after parsing, so a reply lacking "favor" still keeps the fields
			// parseCourse set; only favor stays as it was.
			course.favor = response.getInt("favor");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final Article course;

}
