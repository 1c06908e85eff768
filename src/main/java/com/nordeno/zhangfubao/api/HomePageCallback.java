/*
 * Spreads one home-page reply over seven caller-owned lists, each through its own ResponseParser
 * method. These are information items, two product lists, benefit holders, buybacks, the xtb list
 * and courses.
 */
package com.nordeno.zhangfubao.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.parser.ResponseParser;

class HomePageCallback implements JsonCallback {
	 HomePageCallback(WealthApi api,
			List list, List hosts, List pros, List b,
			List buyback, List xtb, List course) {
		owner = api;
		this.list = list;
		fireHosts = hosts;
		hotPros = pros;
		benefits = b;
		buybacks = buyback;
		xtbs = xtb;
		courses = course;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Only "list" is required. If it is missing, getJSONArray throws before any other list
			// is filled. Every later key uses optJSONArray, which returns null for an absent key.
			ResponseParser.parseInformationList(list, response.getJSONArray("list"));
			// 处理 明星产品
			ResponseParser.parseProductList(fireHosts, response.optJSONArray("fireHostList"));
			ResponseParser.parseProductList(hotPros, response.optJSONArray("hotProList"));

			// 专享红包，回购，学堂
			ResponseParser.parseBenefitHolderList(benefits, response.optJSONArray("benefitList"));
			ResponseParser.parseBuybackList(buybacks, response.optJSONArray("buybackList"));
			ResponseParser.parseXtbList(xtbs, response.optJSONArray("xtbList"));
			
			//处理首页精品课程
			ResponseParser.parseCourseList(courses, response.optJSONArray("courseList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final List list;
	private final List fireHosts;
	private final List hotPros;
	private final List benefits;
	private final List buybacks;
	private final List xtbs;
	private final List courses;

}
