/*
 * Holds the logged-in user's profile. parseJson copies the server fields with the opt getters. It
 * turns the stored names for the head image and the status background into absolute URLs, or empty
 * strings when there is none. parseJson never assigns password or extra, so values set on the
 * object before a re-parse survive it.
 */
package com.nordeno.zhangfubao.model;

import com.nordeno.zhangfubao.util.StringUtils;

import org.json.JSONObject;

public class UserProfile {
	/** 账户ID */
	public long id;
	/** 0：企业 1：个人 */
	public int type;
	/** 0审核中 1审核通过 */
	public int status;
	/** 用户账号（电话/昵称/邮箱） */
	public String username;
	/** 用户名称 */
	public String name;
	/** 性别 0-男，1-女 */
	public int sex;
	/** 出生日期 */
	public String birthday;
	/** 省 */
	public String province;
	/** 城市 */
	public String city;
	/** 个性头像 */
	public String head;
	/** 住址 */
	public String address;
	/** 常用旅游地址 */
	public String hobby;
	/** 电话 */
	public String phone;
	/** 登录密码（登录时保存，用于重新登录） */
	public String password;
	/** 注册方式 */
	public int way;
	/** 可用积分 */
	public long integral;
	/** 充值积分 */
	public long recomment;
	/** 昵称 */
	public String nickname;
	/** 绑定邮箱 */
	public String bindEmail;
	/** 绑定电话 */
	public String bindPhone;
	/** 签名 */
	public String signature;
	/** 行业 */
	public String industry;
	/** 专长 */
	public String speciality;
	/** 企业ID */
	public long organizationId;
	/** 企业名称 */
	public String organizationName;
	/** 备注 */
	public String extra;
	/** 机构ID */
	public int mid;
	/** 分组数 */
	public int groupNumber;
	/** 好友数 */
	public int friendNumber;
	/** 关注数 */
	public int followNumber;
	/** 粉丝数 */
	public int fansNumber;
	/** 被赞次数 */
	public int beLovedNumber;
	/** 未读聊天消息数 */
	public int chatMsgNew;
	/** 未读用户评论数 */
	public int commentNew;
	/** 等级 */
	public int grade;
	/** 经验值 */
	public int expPoint;
	/** 可用爱心 */
	public int lovePoint;
	/** 可用魅力 */
	public int charmPoint;
	/** 可用活跃 */
	public int activityPoint;
	/** 动态背景 */
	public String statusBg;
	/** 未读通知数 */
	public int statusNew;
	/**
	 * 修改支付密码按钮状态 0不显示 1显示
	 */
	public int pwdUpdateState = 1;

	public void parseJson(JSONObject json) {
		activityPoint = json.optInt("activityPoint");
		address = json.optString("address");
		beLovedNumber = json.optInt("beLovedNumber");
		bindEmail = json.optString("bindEmail");
		bindPhone = json.optString("bindPhone");
		birthday = json.optString("birthday");
		charmPoint = json.optInt("charmPoint");
		chatMsgNew = json.optInt("chatMsgNew");
		city = json.optString("city");
		commentNew = json.optInt("commentNew");
		expPoint = json.optInt("expPoint");
		fansNumber = json.optInt("fansNumber");
		followNumber = json.optInt("followNumber");
		friendNumber = json.optInt("friendNumber");
		grade = json.optInt("grade");
		groupNumber = json.optInt("groupNumber");
		// An empty "head" stays empty. Otherwise the image name is appended to the head upload
		// path, so "a.png" becomes the host followed by /wealth/up/head/a.png.
		if (StringUtils.isEmpty(json.optString("head"))) {
			head = "";
		} else {
			head = "http://www.finance-app.example/wealth/up/head/"
					+ json.optString("head");
		}
		hobby = json.optString("hobby");
		id = json.optLong("id");
		industry = json.optString("industry");
		lovePoint = json.optInt("lovePoint");
		name = json.optString("name");
		nickname = json.optString("nickname");
		organizationId = json.optLong("organizationId");
		organizationName = json.optString("organizationName");
		phone = json.optString("phone");
		province = json.optString("province");
		sex = json.optInt("sex");
		signature = json.optString("signature");
		speciality = json.optString("speciality");
		status = json.optInt("status");
		// Same rule as head, but under the status upload path.
		if (StringUtils.isEmpty(json.optString("statusBg"))) {
			statusBg = "";
		} else {
			statusBg = "http://www.finance-app.example/wealth/up/status/"
					+ json.optString("statusBg");
		}
		statusNew = json.optInt("statusNew");
		type = json.optInt("type");
		username = json.optString("username");
		way = json.optInt("way");
		// integral and recomment are read as longs.
		integral = json.optLong("integral");
		recomment = json.optLong("recomment");
		mid = json.optInt("mid");
		// The key is "pwdupdstate". optInt overwrites the default of 1, so a response without this
		// key hides the change-password button (0).
		pwdUpdateState = json.optInt("pwdupdstate");
	}
}
