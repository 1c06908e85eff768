/*
 * Holds a published project and the user who created it. parseJson fills each field from the key
 * of the same name with the opt getters.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Project {
	/**
	 * {"id","userId","state","dateline","deadline","intro","name","phone",
	 * "userName","userHead","establishDate"}
	 */
	public long id;
	public long userId;
	public String userName;
	/** 0未还款，1已经还款 */
	public int state;
	/** 发布时间，格式yyyy-MM-dd (HH:mm:ss) */
	public String dateline;
	/** 自定义，0：实时 */
	public int deadline;
	/** 简介 */
	public String intro;
	/** 定期银行存单名称 */
	public String name;
	/** 成立日期，格式yyyy-MM-dd */
	public String establishDate;
	/** 联系人电话 */
	public String phone;
	/** 用户头像URL */
	public String userHead;
	public long benefitId;

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		userId = json.optLong("userId");
		userName = json.optString("userName");
		state = json.optInt("state");
		dateline = json.optString("dateline");
		deadline = json.optInt("deadline");
		intro = json.optString("intro");
		name = json.optString("name");
		establishDate = json.optString("establishDate");
		phone = json.optString("phone");
		// userHead always gets the host prefix. An absent key gives just the host, not an empty
		// string.
		userHead = "http://www.finance-app.example"
				+ json.optString("userHead");
		benefitId = json.optLong("benefitId");
	}
}
