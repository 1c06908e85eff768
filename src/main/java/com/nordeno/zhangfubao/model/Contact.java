/*
 * Holds a contact's name, sort letter and phone number as plain properties. The accessors store
 * and return values unchanged, with no validation or formatting.
 */
package com.nordeno.zhangfubao.model;

/**
 * 个人信息
 * 
 */
public class Contact {

	private String userName;
	private String sortLetter;
	private String phoneNumber;
	
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
