package com.nordeno.zhangfubao.model;

/**
 * 个人信息
 * 
 */
public class Contact {

	/**
	 * A plain holder for user details with no JSON parsing. All three fields stay null until they
	 * are set.
	 */
	private String userName;
	private String phone;
	private String nickname;
	
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
