/*
 * Holds a full article as the detail view receives it. parseJson reads every key through the names
 * in ArticleKeys, so renaming a key there changes what is read here. Four image fields are made
 * absolute by prefixing the host. parseJson leaves extra untouched, so extra keeps whatever value
 * it held before the call.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class ArticleDetail {
	/** 日期 格式:yyyy-MM-dd hh:mm:ss */
	public String dateline;
	public long id;
	public String imageUrl;
	public String sltImageUrl;
	/** 主标题 */
	public String name;
	/** 1显示 */
	public int state;
	/** 链接地址 */
	public String url;
	public String author;
	public String source;
	public int imgHeight;
	public int imgWidth;
	/** 点赞个数 */
	public int goods;
	/** 分类（财经新闻或其他*） */
	public int category;
	/** 评论人数 */
	public int comments;
	/** 文章内容 */
	public String content;
	/** 展示方式：2.左文右图 */
	public int pageType = 2;
	/** 是否为favor， 1是为0否 */
	public int favor;
	/** 备注 **/
	public String extra;
	public String sltImageUrl2;
	public String sltImageUrl3;
	/** 分享链接（活动页） */
	public String shareUrl;

	public void parseJson(JSONObject json) {
		dateline = json.optString(ArticleKeys.dateline);
		id = json.optLong(ArticleKeys.id);
		// imageUrl, sltImageUrl, sltImageUrl2 and sltImageUrl3 all get the same host prefix, even
		// when their key is missing.
		imageUrl = "http://www.finance-app.example"
				+ json.optString(ArticleKeys.imageUrl);
		sltImageUrl = "http://www.finance-app.example"
				+ json.optString(ArticleKeys.sltImageUrl);
		name = json.optString(ArticleKeys.name);
		state = json.optInt(ArticleKeys.state);
		url = json.optString(ArticleKeys.url);
		author = json.optString(ArticleKeys.author);
		source = json.optString(ArticleKeys.source);
		imgHeight = json.optInt(ArticleKeys.imgHeight);
		imgWidth = json.optInt(ArticleKeys.imgWidth);
		goods = json.optInt(ArticleKeys.goods);
		category = json.optInt(ArticleKeys.category);
		comments = json.optInt(ArticleKeys.comments);
		content = json.optString(ArticleKeys.content);
		favor = json.optInt(ArticleKeys.favor);
		shareUrl = json.optString(ArticleKeys.shareUrl);
		sltImageUrl2 = "http://www.finance-app.example"
				+ json.optString(ArticleKeys.sltImageUrl2);
		sltImageUrl3 = "http://www.finance-app.example"
				+ json.optString(ArticleKeys.sltImageUrl3);
		// This overwrites the field default of 2: a JSON object without pageType leaves 0 here,
		// which per ArticleKeys means a focus image rather than left text, right image.
		pageType = json.optInt(ArticleKeys.pageType);
	}
}
