/*
 * Stand-in endpoints for information and activities: the paged list by category and condition type
 * (their lists are HomeEndpoints' categories), search by title, the article view (counts a view;
 * favor tells whether the session user liked it), likes, the saved-list flag, and the activity
 * share report. Seed table: information (condId is the condition type, 0 in a request for all;
 * category 10 holds the hot activities). Tables made as users act, rows {userId, informationId}:
 * infoLikes, favoriteInfos, activityShares.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class InfoEndpoints {

	static void register(WealthServer s) {
		s.endpoints.put("information/list", c -> {
			int category = Integer.parseInt(c.param("category"));
			int condId = Integer.parseInt(c.param("condId"));
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject info : s.table("information"))
				if (info.optInt("category") == category && (condId == 0 || info.optInt("condId") == condId))
					items.add(info);
			return s.page(items, c);
		});
		s.endpoints.put("information/search", c -> {
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject info : s.table("information"))
				if (info.optString("name").contains(c.param("word")))
					items.add(info);
			return s.page(items, c);
		});
		s.endpoints.put("information/view", c -> {
			JSONObject info = information(s, c.param("informationId"));
			info.put("comments", info.optInt("comments") + 1);
			JSONObject user;
			try {
				user = c.user();
			} catch (WealthServer.Ret guest) {
				user = null;
			}
			boolean liked = user != null && find(s, "infoLikes", user, info) != null;
			return new JSONObject().put("information", info).put("favor", liked ? 1 : 0);
		});
		s.endpoints.put("information/favor", c -> {
			JSONObject user = c.user();
			JSONObject info = information(s, c.param("informationId"));
			if (find(s, "infoLikes", user, info) != null)
				throw new WealthServer.Ret(1201);
			s.table("infoLikes").add(mark(user, info));
			info.put("goods", info.optInt("goods") + 1);
			return new JSONObject();
		});
		s.endpoints.put("information/favoriteInfo", c -> {
			JSONObject user = c.user();
			JSONObject info = information(s, c.param("informationId"));
			JSONObject saved = find(s, "favoriteInfos", user, info);
			if ("1".equals(c.param("flag"))) {
				if (saved != null)
					throw new WealthServer.Ret(1202);
				s.table("favoriteInfos").add(mark(user, info));
			} else {
				s.table("favoriteInfos").remove(saved);
			}
			return new JSONObject();
		});
		s.endpoints.put("activity/sharePopActivity", c -> {
			JSONObject user = c.user();
			s.table("activityShares").add(mark(user, information(s, c.param("infoId"))));
			return new JSONObject();
		});
	}

	/** The information row with this id; 1200 (deleted) when there is none. */
	private static JSONObject information(WealthServer s, String id) throws WealthServer.Ret {
		for (JSONObject info : s.table("information"))
			if (String.valueOf(info.optLong("id")).equals(id))
				return info;
		throw new WealthServer.Ret(1200);
	}

	/** The row of the table that marks this information for this user, or null. */
	private static JSONObject find(WealthServer s, String table, JSONObject user, JSONObject info) {
		for (JSONObject row : s.table(table))
			if (row.optLong("userId") == user.optLong("id") && row.optLong("informationId") == info.optLong("id"))
				return row;
		return null;
	}

	private static JSONObject mark(JSONObject user, JSONObject info) throws JSONException {
		return new JSONObject().put("userId", user.optLong("id")).put("informationId", info.optLong("id"));
	}
}
