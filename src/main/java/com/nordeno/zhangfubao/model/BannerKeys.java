/*
 * Holds the JSON key names Banner.parseJson reads, as mutable public statics equal to their field
 * names.
 */
package com.nordeno.zhangfubao.model;

public class BannerKeys {
	public static String id = "id";
	public static String dateline = "dateline";
	public static String productId = "productId";
	public static String url = "url";
	public static String intro = "intro";
	public static String name = "name";
	public static String imageUrl = "imageUrl";
	public static String indexs = "indexs";
	public static String state = "state";
	public static String ptypeId = "ptypeId";
}
