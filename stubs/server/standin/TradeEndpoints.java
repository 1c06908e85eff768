/*
 * Stand-in server endpoints of the transaction center: what the signed-in user publishes and lists
 * as their own. Each kind is one table of the seed data: product releases ("productReleases",
 * ProductRelease rows), trust transfers ("benefits", BenefitTransfer rows, shared with the market),
 * buyback requests ("buybacks", InvestDetail rows, shared with the market), wealth tracks
 * ("tracks", Investment rows) and reservations ("subscribes", OrderInfo rows carrying their product
 * under "product"). A release stores the fields the app sends, with the user, a new id, state 0
 * (under review) and the time; users list and delete only their own rows.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import standin.WealthServer.Ret;

final class TradeEndpoints {

	private TradeEndpoints() {
	}

	static void register(WealthServer s) {
		mine(s, "product/listMySubscribe", "subscribes");
		delete(s, "product/delSubscribe", "subscribes", "subscribeId");

		release(s, "product/productRelease", "productReleases", "name", "category", "intro", "deadline", "scale",
				"profit", "moneyInto");
		mine(s, "product/listMyRelease", "productReleases");
		delete(s, "product/delProductRelease", "productReleases", "releaseId");

		release(s, "benefit/release", "benefits", "userName", "name", "deadline", "money", "establishDate", "profit",
				"intro", "phone", "productId", "categoryId", "investTypeId", "acceptDisCount", "payType");
		mine(s, "benefit/listMyRelease", "benefits");
		delete(s, "benefit/delRelease", "benefits", "benefitId");

		release(s, "buyback/release", "buybacks", "userName", "phone", "deadline", "money", "profit", "categoryId",
				"investTypeId", "intro");
		mine(s, "buyback/listMyBuyback", "buybacks");
		delete(s, "buyback/delRelease", "buybacks", "buybackId");

		release(s, "track/release", "tracks", "name", "category", "payDate", "amount", "lockArea", "profit", "payer",
				"payType", "remark");
		mine(s, "track/listMyTrack", "tracks");
		delete(s, "track/delRelease", "tracks", "trackId");
	}

	/** Stores a new row of the user's with the given fields; 3 when the first field is empty. */
	private static void release(WealthServer s, String path, String table, String... fields) {
		s.endpoints.put(path, c -> {
			JSONObject user = c.user();
			if (c.param(fields[0]) == null || c.param(fields[0]).isEmpty())
				throw new Ret(3);
			JSONObject row = new JSONObject().put("id", WealthServer.nextId(s.table(table)))
					.put("userId", user.optLong("id")).put("state", 0)
					.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			for (String field : fields)
				row.put(field, c.param(field) == null ? "" : c.param(field));
			s.table(table).add(row);
			return new JSONObject();
		});
	}

	/** The user's rows of the table, a page at a time. */
	private static void mine(WealthServer s, String path, String table) {
		s.endpoints.put(path, c -> {
			long userId = c.user().optLong("id");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject row : s.table(table))
				if (row.optLong("userId") == userId)
					rows.add(row);
			return s.page(rows, c);
		});
	}

	/** Deletes the row whose id is the parameter; 3 when there is none, 4 when it is another's. */
	private static void delete(WealthServer s, String path, String table, String idParam) {
		s.endpoints.put(path, c -> {
			long userId = c.user().optLong("id");
			for (JSONObject row : s.table(table))
				if (row.optString("id").equals(c.param(idParam))) {
					if (row.optLong("userId") != userId)
						throw new Ret(4);
					s.table(table).remove(row);
					return new JSONObject();
				}
			throw new Ret(3);
		});
	}
}
