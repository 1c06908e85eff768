/*
 * Stand-in server endpoints of the product screens: the product lists and search, a product's view
 * and schedule, follows, reservations and the product mail. Seed tables: products (category = the
 * category's categoryId, investId = its type's id; subscribe, profit and deadline are what the
 * search conditions compare), xtbProducts (flag 1 current, 3 past), schedules, condCategories
 * (ptypeId 1 subscribe amount, 2 profit, 3 deadline; a product matches when min <= its value <
 * max). Kept here: follows, prodMails; reservations go to the transaction center's "subscribes"
 * (OrderInfo rows carrying their product under "product").
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductEndpoints {

	/** The product fields the search conditions compare, by the condition's ptypeId. */
	private static final String[] COND_FIELDS = { null, "subscribe", "profit", "deadline" };

	private ProductEndpoints() {
	}

	static void register(WealthServer s) {
		s.endpoints.put("product/list", c -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject p : s.table("products"))
				if (matches(p, "category", c.param("category")) && matches(p, "investId", c.param("investId")))
					found.add(p);
			return s.page(found, c);
		});
		s.endpoints.put("product/searchCond", c -> {
			String word = c.param("word") == null ? "" : c.param("word");
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject p : s.table("products"))
				if (p.optString("title").contains(word) && inCondition(s, p, c.param("subscribeId"))
						&& inCondition(s, p, c.param("profitId")) && inCondition(s, p, c.param("deadlineId")))
					found.add(p);
			return s.page(found, c);
		});
		s.endpoints.put("product/listCondCategory", c -> s.list(s.table("condCategories")));
		s.endpoints.put("product/productList", c -> s.page(s.rows("xtbProducts", "flag", c.param("flag")), c));
		s.endpoints.put("product/view", c -> {
			JSONObject product = new JSONObject(product(s, c.param("productId")).toString());
			JSONObject user = sessionUser(c);
			product.put("attention", user != null && follow(s, user, product.optLong("id")) != null ? 1 : 0);
			return new JSONObject().put("product", product);
		});
		s.endpoints.put("product/listSchedule", c -> s.list(s.rows("schedules", "productId", c.param("productId"))));
		s.endpoints.put("product/attention", c -> {
			JSONObject user = c.user();
			long productId = product(s, c.param("productId")).optLong("id");
			if (follow(s, user, productId) != null)
				throw new WealthServer.Ret(1301);
			s.table("follows").add(new JSONObject().put("userId", user.optLong("id")).put("productId", productId));
			return new JSONObject();
		});
		s.endpoints.put("product/listAttention", c -> {
			JSONObject user = c.user();
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject p : s.table("products"))
				if (follow(s, user, p.optLong("id")) != null)
					found.add(p);
			return s.page(found, c);
		});
		s.endpoints.put("product/subscribe", c -> {
			JSONObject user = c.user();
			JSONObject product = product(s, c.param("productId"));
			if (product.optInt("state") == 2)
				throw new WealthServer.Ret(1306);
			if (subscription(s, user, c) != null)
				throw new WealthServer.Ret(1307);
			JSONObject order = new JSONObject().put("id", WealthServer.nextId(s.table("subscribes")))
					.put("userId", user.optLong("id")).put("productId", product.optLong("id")).put("state", 0)
					.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
					.put("product", product);
			s.table("subscribes").add(fill(order, c, Long.parseLong(c.param("money"))));
			return new JSONObject();
		});
		s.endpoints.put("product/subOverrideOrAppend", c -> {
			JSONObject order = subscription(s, c.user(), c);
			if (order == null)
				throw new WealthServer.Ret(3);
			long money = Long.parseLong(c.param("money"));
			if ("1".equals(c.param("flag")))
				fill(order, c, money);
			else if ("2".equals(c.param("flag")))
				fill(order, c, order.optLong("money") + money);
			else
				throw new WealthServer.Ret(3);
			return new JSONObject();
		});
		s.endpoints.put("user/sendProdInfo", c -> {
			JSONObject user = c.user();
			if (c.param("sendTo") == null || !c.param("sendTo").contains("@"))
				throw new WealthServer.Ret(3);
			s.table("prodMails").add(new JSONObject().put("userId", user.optLong("id"))
					.put("prodId", product(s, c.param("prodId")).optLong("id")).put("sendTo", c.param("sendTo")));
			return new JSONObject();
		});
	}

	/** True when the filter is absent or "0", or the row's field has the filter's value. */
	private static boolean matches(JSONObject row, String field, String filter) {
		return filter == null || filter.equals("0") || row.optString(field).equals(filter);
	}

	/** True when the condition is absent or "0", or the product's value lies in its range. */
	private static boolean inCondition(WealthServer s, JSONObject product, String condition) throws WealthServer.Ret {
		if (condition == null || condition.equals("0"))
			return true;
		for (JSONObject cond : s.table("condCategories"))
			if (cond.optString("categoryId").equals(condition)) {
				double value = product.optDouble(COND_FIELDS[cond.optInt("ptypeId")]);
				return value >= cond.optDouble("min") && value < cond.optDouble("max");
			}
		throw new WealthServer.Ret(3);
	}

	/** The product with this id; 1300 (product deleted) when there is none. */
	private static JSONObject product(WealthServer s, String id) throws WealthServer.Ret {
		List<JSONObject> found = s.rows("products", "id", id);
		if (found.isEmpty())
			throw new WealthServer.Ret(1300);
		return found.get(0);
	}

	/** The session's user, or null without a session. */
	private static JSONObject sessionUser(WealthServer.Call c) {
		try {
			return c.user();
		} catch (WealthServer.Ret e) {
			return null;
		}
	}

	private static JSONObject follow(WealthServer s, JSONObject user, long productId) {
		for (JSONObject f : s.table("follows"))
			if (f.optLong("userId") == user.optLong("id") && f.optLong("productId") == productId)
				return f;
		return null;
	}

	/** The user's reservation of the call's product under the call's name, or null. */
	private static JSONObject subscription(WealthServer s, JSONObject user, WealthServer.Call c) {
		for (JSONObject o : s.table("subscribes"))
			if (o.optLong("userId") == user.optLong("id") && o.optString("productId").equals(c.param("productId"))
					&& o.optString("name").equals(c.param("name")))
				return o;
		return null;
	}

	/** Puts the call's reservation fields and this amount into the order. */
	private static JSONObject fill(JSONObject order, WealthServer.Call c, long money) throws JSONException {
		return order.put("name", c.param("name")).put("money", money).put("payment", Integer.parseInt(c.param("payment")))
				.put("more", c.param("more")).put("idno", c.param("idno"));
	}
}
