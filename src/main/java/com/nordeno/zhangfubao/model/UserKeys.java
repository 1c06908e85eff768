/*
 * Holds user JSON key names as mutable public statics.
 */
package com.nordeno.zhangfubao.model;

public class UserKeys {
	public static String id = "id";
	public static String name = "name";
	public static String signature = "signature";
	public static String remark = "remark";
	public static String image = "image";
	public static String dateline = "dateline";
}
