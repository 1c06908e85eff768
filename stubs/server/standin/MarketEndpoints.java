/*
 * Stand-in server endpoints of the second-hand market (the user's own transfers are
 * TradeEndpoints'): trust transfers ("benefits", BenefitTransfer rows), buyback requests ("buybacks",
 * InvestDetail rows), and the bookings made on them ("benefitRecords", Project rows;
 * "buybackRecords", InvestRecord rows that carry the offered transfer under "benefit"). The market
 * page's banners are "secondBanners"; its FOT products and xintuobao plans are "secondRecommend"
 * (each row names its list in "section"). The market lists show transfers and buybacks that were
 * reviewed (state 1) or are done (state 2).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.WealthServer.Call;
import standin.WealthServer.Ret;

final class MarketEndpoints {

	/** How many transfers and buybacks the market page shows. */
	private static final int SHOWN = 3;

	private MarketEndpoints() {
	}

	static void register(WealthServer s) {
		s.endpoints.put("banner/secondHomepage", c -> s.list(s.table("secondBanners")));
		s.endpoints.put("product/secondProInfo", c -> new JSONObject()
				.put("benefitList", new JSONArray(first(listed(s.table("benefits")), SHOWN)))
				.put("buybackList", new JSONArray(first(listed(s.table("buybacks")), SHOWN)))
				.put("fotProList", new JSONArray(s.rows("secondRecommend", "section", "fotProList")))
				.put("xtbList", new JSONArray(s.rows("secondRecommend", "section", "xtbList"))));

		s.endpoints.put("benefit/listBenefit", c -> s.page(listed(s.table("benefits")), c));
		s.endpoints.put("benefit/view", c -> new JSONObject().put("benefit", row(s, "benefits", c.param("benefitId"))));
		s.endpoints.put("benefit/listBenefitRecord", c -> s.page(s.rows("benefitRecords", "benefitId", id(c.param("benefitId"))), c));
		s.endpoints.put("benefit/subscribe", c -> {
			JSONObject user = c.user();
			JSONObject benefit = row(s, "benefits", c.param("benefitId"));
			return book(s, "benefitRecords", benefit, new JSONObject().put("benefitId", benefit.getLong("id"))
					.put("userName", user.optString("name")).put("phone", user.optString("phone"))
					.put("name", benefit.optString("name")).put("deadline", benefit.optInt("deadline"))
					.put("establishDate", benefit.optString("establishDate")).put("userHead", user.optString("head")), user);
		});
		s.endpoints.put("benefit/cencelSubscribe", c -> cancel(s, "benefitRecords", "benefits", "benefitId", c));

		s.endpoints.put("buyback/view", c -> new JSONObject().put("buyback", row(s, "buybacks", c.param("buybackId"))));
		s.endpoints.put("buyback/listBuybackRecord", c -> s.page(s.rows("buybackRecords", "buybackId", id(c.param("buybackId"))), c));
		s.endpoints.put("buyback/subscribe", c -> {
			JSONObject user = c.user();
			JSONObject buyback = row(s, "buybacks", c.param("buybackId"));
			JSONObject benefit = row(s, "benefits", c.param("benefitId"));
			if (benefit.optLong("userId") != user.optLong("id"))
				throw new Ret(4);
			return book(s, "buybackRecords", buyback, new JSONObject().put("buybackId", buyback.getLong("id"))
					.put("benefitId", benefit.getLong("id")).put("money", benefit.optInt("money"))
					.put("benefit", new JSONObject(benefit.toString())), user);
		});
		s.endpoints.put("buyback/cencelSubscribe", c -> cancel(s, "buybackRecords", "buybacks", "buybackId", c));
	}

	/** Stores the user's booking on the item (state 1, dated now) and counts it in the item's records. */
	private static JSONObject book(WealthServer s, String table, JSONObject item, JSONObject booking, JSONObject user)
			throws JSONException {
		booking.put("id", WealthServer.nextId(s.table(table))).put("userId", user.optLong("id")).put("state", 1)
				.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		s.table(table).add(booking);
		item.put("records", item.optInt("records") + 1);
		return new JSONObject();
	}

	/** Deletes the user's own booking "recordId" and takes it off its item's records; 4 for another's. */
	private static JSONObject cancel(WealthServer s, String table, String items, String itemKey, Call c) throws Exception {
		JSONObject user = c.user();
		JSONObject booking = row(s, table, c.param("recordId"));
		if (booking.optLong("userId") != user.optLong("id"))
			throw new Ret(4);
		s.table(table).remove(booking);
		for (JSONObject item : s.rows(items, "id", booking.optLong(itemKey)))
			item.put("records", Math.max(0, item.optInt("records") - 1));
		return new JSONObject();
	}

	/** The row of the table with this id; 3 (parameter error) when there is none. */
	private static JSONObject row(WealthServer s, String table, String id) throws Ret {
		List<JSONObject> found = s.rows(table, "id", id(id));
		if (found.isEmpty())
			throw new Ret(3);
		return found.get(0);
	}

	/** The rows on the market: reviewed (state 1) or done (state 2). */
	private static List<JSONObject> listed(List<JSONObject> table) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : table)
			if (row.optInt("state") == 1 || row.optInt("state") == 2)
				rows.add(row);
		return rows;
	}

	private static List<JSONObject> first(List<JSONObject> rows, int n) {
		return rows.subList(0, Math.min(n, rows.size()));
	}

	private static long id(String text) throws Ret {
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			throw new Ret(3);
		}
	}
}
