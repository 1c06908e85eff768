/*
 * Maps each PushMessage field to the JSON key it is read from. Every value equals its field name.
 */
package com.nordeno.zhangfubao.model;

/**
 * JSON key names shared by PushMessage.parseJson; they are mutable statics.
 */
public class MessageKeys {
	public static String id = "id";
	/** 1.普通消息 2.邀请消息 */
	public static String type = "type";
	public static String title = "title";
	public static String content = "content";
	/** image1,image2|file1,file2 */
	public static String format = "format";
	public static String file = "file";
	public static String fileType = "fileType";
	public static String senderId = "senderId";
	public static String receiverId = "receiverId";
	public static String senderName = "senderName";
	public static String senderHead = "senderHead";
	public static String receiverHead = "receiverHead";
	public static String receiverName = "receiverName";
	/**
	 * PushMessage reads eventId and timestamp as longs, status as an int, and the rest as strings.
	 */
	public static String eventId = "eventId";
	public static String timestamp = "timestamp";
	public static String status = "status";
}
