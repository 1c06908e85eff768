package com.nordeno.zhangfubao.parser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.ActivityInfo;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.BenefitHolder;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.model.FundAccount;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.InvestRecord;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Investment;
import com.nordeno.zhangfubao.model.ProductRelease;
import com.nordeno.zhangfubao.model.Notice;
import com.nordeno.zhangfubao.model.OrderInfo;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.model.Project;
import com.nordeno.zhangfubao.model.PurchaseOrder;
import com.nordeno.zhangfubao.model.Reservation;
import com.nordeno.zhangfubao.model.ShareInfo;
import com.nordeno.zhangfubao.model.UserProfile;
import com.nordeno.zhangfubao.model.VersionInfo;

/**
 * Turns the JSON a callback hands over into models. The list parsers append one model per array
 * element to the caller's list; a null array (an absent optional key) adds nothing.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ResponseParser {

	// Maps one array element to one model. A JSONException thrown here is passed on by fill.
	interface Item {
		Object parse(JSONObject json) throws JSONException;
	}

	// The list is not cleared, so filling the same list twice duplicates its entries.
	private static void fill(List list, JSONArray array, Item item) throws JSONException {
		if (array == null) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws on an element that is not an object. The loop then stops and
			// keeps the models already added.
			list.add(item.parse(array.getJSONObject(i)));
		}
	}

	/** The first login finds no profile yet, so one is made here. */
	public static void parseUser(JSONObject json) {
		// Later calls reuse the existing profile, so parseJson updates the same object that other
		// code already holds.
		if (Globals.user == null) {
			Globals.user = new UserProfile();
		}
		Globals.user.parseJson(json);
	}

	/** The pop-up activity is kept in AppData.popActivity. */
	public static void parseActivity(JSONObject json) {
		// Each call replaces the previous pop-up activity with a new object.
		AppData.popActivity = new ActivityInfo();
		AppData.popActivity.parseJson(json);
	}

	public static void parseVersion(VersionInfo version, JSONObject json) {
		version.parseJson(json);
	}

	public static void parseFundAccount(FundAccount account, JSONObject json) {
		account.parseJson(json);
	}

	/** "map" is optional: a null object leaves the ShareInfo as it is. */
	public static void parseShareInfo(ShareInfo info, JSONObject json) {
		if (json != null) {
			info.fromJson(json);
		}
	}

	public static void parseCourse(Article course, JSONObject json) {
		course.parseJson(json);
	}

	public static void parseArticleDetail(ArticleDetail detail, JSONObject json) {
		detail.parseJson(json);
	}

	public static void parseProduct(Product product, JSONObject json) {
		product.fromJson(json);
	}

	public static void parseBuyback(InvestDetail detail, JSONObject json) {
		detail.parseJson(json);
	}

	public static void parseBenefit(BenefitTransfer record, JSONObject json) {
		record.fromJson(json);
	}

	/** The holder keeps the transfer and its days and expected profit beside it. */
	public static void parseBenefitHolder(BenefitHolder holder, JSONObject json) {
		// Precondition: holder.info is non-null. fromJson has to run before the two copies below,
		// or they would take the previous values.
		holder.info.fromJson(json);
		holder.days = holder.info.days;
		holder.amount = holder.info.preProfit;
	}

	/** Information items. */
	public static void parseInformationList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { ArticleDetail d = new ArticleDetail(); d.parseJson(json); return d; });
	}

	/** The user's saved information items. */
	public static void parseFavoriteInfoList(List list, JSONArray array) throws JSONException {
		// Saved items have the same shape as information items, so both are parsed as
		// ArticleDetail.
		parseInformationList(list, array);
	}

	/** Banners. */
	public static void parseBannerList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Banner b = new Banner(); b.parseJson(json); return b; });
	}

	/** Courses. */
	public static void parseCourseList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Article a = new Article(); a.parseJson(json); return a; });
	}

	public static void parseProductList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Product p = new Product(); p.fromJson(json); return p; });
	}

	/** Benefit transfers wrapped for the home page. */
	public static void parseBenefitHolderList(List list, JSONArray array) throws JSONException {
		// Each element goes through parseBenefitHolder, so days and amount are filled as well as
		// info.
		fill(list, array, json -> { BenefitHolder h = new BenefitHolder(); parseBenefitHolder(h, json); return h; });
	}

	/** Benefit transfers. */
	public static void parseBenefitList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { BenefitTransfer r = new BenefitTransfer(); r.fromJson(json); return r; });
	}

	/** Buyback requests. */
	public static void parseBuybackList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { InvestDetail d = new InvestDetail(); d.parseJson(json); return d; });
	}

	/** Xintuobao plans. */
	public static void parseXtbList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { ProductSummary s = new ProductSummary(); s.parseJson(json); return s; });
	}

	/** Invest directions and pay methods. */
	public static void parseProductTypeList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { ProductType t = new ProductType(); t.parseJson(json); return t; });
	}

	/** Bookings of a buyback. */
	public static void parseBuybackRecordList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { InvestRecord r = new InvestRecord(); r.parseJson(json); return r; });
	}

	public static void parseSpecialistList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Notice n = new Notice(); n.fromJson(json); return n; });
	}

	/** Categories. */
	public static void parseChannelList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Channel c = new Channel(); c.parseJson(json); return c; });
	}

	/** Course modules. */
	public static void parseModuleList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { CourseModule c = new CourseModule(); c.fromJson(json); return c; });
	}

	/** The user's tracks. */
	public static void parseTrackList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Investment t = new Investment(); t.parseJson(json); return t; });
	}

	/** The user's product releases. */
	public static void parseReleaseList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { ProductRelease r = new ProductRelease(); r.fromJson(json); return r; });
	}

	/** Bookings of a benefit transfer. */
	public static void parseBenefitRecordList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Project p = new Project(); p.parseJson(json); return p; });
	}

	/** The user's invitations. */
	public static void parseInvitationList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { Reservation r = new Reservation(); r.fromJson(json); return r; });
	}

	/** The user's subscriptions. */
	public static void parseSubscribeList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { OrderInfo o = new OrderInfo(); o.parseJson(json); return o; });
	}

	/** A product's schedule. */
	public static void parseScheduleList(List list, JSONArray array) throws JSONException {
		fill(list, array, json -> { PurchaseOrder o = new PurchaseOrder(); o.fromJson(json); return o; });
	}

	/**
	 * The product search conditions, grouped by ptypeId into the picker lists: 1 subscribe amount
	 * (AppData.amountConditions), 2 profit (AppData.profitConditions), 3 deadline (AppData.deadlineConditions).
	 */
	public static void parseCondCategories(JSONArray array) throws JSONException {
		// The lists are cleared first, so a reload replaces the conditions instead of adding to
		// them. Unlike fill, there is no null check, so array must be non-null.
		AppData.amountConditions.clear();
		AppData.profitConditions.clear();
		AppData.deadlineConditions.clear();
		for (int i = 0; i < array.length(); i++) {
			Channel c = new Channel();
			c.parseJson(array.getJSONObject(i));
			// Any other ptypeId is dropped. For example, an item with ptypeId 4 goes into none of
			// the lists.
			if (c.ptypeId == 1) {
				AppData.amountConditions.add(c);
			} else if (c.ptypeId == 2) {
				AppData.profitConditions.add(c);
			} else if (c.ptypeId == 3) {
				AppData.deadlineConditions.add(c);
			}
		}
	}
}
