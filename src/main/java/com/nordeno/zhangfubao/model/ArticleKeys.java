/*
 * Lists the JSON key names that ArticleDetail.parseJson reads. Each key is a public, non-final
 * static, so assigning a new value anywhere changes the key used by every later parse.
 */
package com.nordeno.zhangfubao.model;

public class ArticleKeys {
	/**
	 * Each value equals its field name, so the JSON and the model stay name-for-name.
	 */
	public static String id = "id";
	/** 日期 格式:yyyy-MM-dd hh:mm:ss */
	public static String dateline = "dateline";
	public static String imageUrl = "imageUrl";
	public static String sltImageUrl = "sltImageUrl";
	/** 主标题 */
	public static String name = "name";
	/** -1 已删除,0未发布,1发布 */
	public static String state = "state";
	/** 链接地址 */
	public static String url = "url";
	public static String author = "author";
	public static String source = "source";
	public static String imgHeight = "imgHeight";
	public static String imgWidth = "imgWidth";
	/** 点赞个数 */
	public static String goods = "goods";
	/** 分类（财经新闻或其他*） */
	public static String category = "category";
	/** 评论人数 */
	public static String comments = "comments";
	/** 文章内容 */
	public static String content = "content";
	/** 是否为favor， 1是为0否 */
	public static String favor = "favor";
	public static String sltImageUrl2 = "sltImageUrl2";
	public static String sltImageUrl3 = "sltImageUrl3";
	/** 分享链接（活动页） */
	public static String shareUrl = "shareUrl";
	/** 展示方式：2为左文右图；0为焦点图，3为多个图片 1为图片居中（在官网首页显示）*/
	public static String pageType = "pageType";
}
