/*
 * Turns the push JSON into typed fields through the key names in MessageKeys. It uses the opt
 * getters, so a missing key gives an empty string for the string fields and 0 for the numbers.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

/**
 * A push message, read from the JSON that JPush delivers as the extra of a message or notification.
 */
public class PushMessage {

	public String id;
	/** 1.普通消息 2.邀请消息 */
	public String type;
	public String title;
	public String content;
	/** image1,image2|file1,file2 */
	public String format;
	public String file;
	public String fileType;
	public String senderId;
	public String receiverId;
	public String senderName;
	public String senderHead;
	public String receiverHead;
	public String receiverName;
	public long eventId;
	public long timestamp;
	/**
	 * Boxed, but parseJson always stores a value, so it is never null after a parse.
	 */
	public Integer status;

	public void parseJson(JSONObject json) {
		id = json.optString(MessageKeys.id);
		type = json.optString(MessageKeys.type);
		title = json.optString(MessageKeys.title);
		content = json.optString(MessageKeys.content);
		format = json.optString(MessageKeys.format);
		file = json.optString(MessageKeys.file);
		fileType = json.optString(MessageKeys.fileType);
		senderId = json.optString(MessageKeys.senderId);
		receiverId = json.optString(MessageKeys.receiverId);
		senderName = json.optString(MessageKeys.senderName);
		senderHead = json.optString(MessageKeys.senderHead);
		receiverHead = json.optString(MessageKeys.receiverHead);
		receiverName = json.optString(MessageKeys.receiverName);
		// A missing or non-numeric eventId or timestamp leaves 0.
		eventId = json.optLong(MessageKeys.eventId);
		timestamp = json.optLong(MessageKeys.timestamp);
		// optInt autoboxes into the Integer field, so an absent status becomes 0.
		status = json.optInt(MessageKeys.status);
	}
}
