/*
 * Stand-in endpoints of the account area (../shared/gaps/api.md §4b rows 18 and 34): the information
 * a user saved. A saved item is a row {userId, informationId} of the table "favorites"; the items are
 * the rows of the table "information".
 */
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class AccountEndpoints {

	static void register(WealthServer s) {
		s.put("user/findFavoriteInfoList", c -> s.page(saved(s, c.user().optLong("id")), c));
		s.put("information/favoriteInfo", c -> {
			long userId = c.user().optLong("id");
			long infoId = Long.parseLong(c.param("informationId"));
			if (s.row("information", infoId) == null)
				throw new WealthServer.Ret(1200);
			boolean add = "1".equals(c.param("flag"));
			for (Iterator<JSONObject> it = s.table("favorites").iterator(); it.hasNext();) {
				JSONObject row = it.next();
				if (row.optLong("userId") == userId && row.optLong("informationId") == infoId) {
					if (add)
						throw new WealthServer.Ret(1202);
					it.remove();
				}
			}
			if (add)
				s.table("favorites").add(new JSONObject().put("userId", userId).put("informationId", infoId));
			return new JSONObject();
		});
	}

	/** The information the user saved, the latest first. */
	private static List<JSONObject> saved(WealthServer s, long userId) {
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject row : s.table("favorites")) {
			JSONObject info = s.row("information", row.optLong("informationId"));
			if (row.optLong("userId") == userId && info != null)
				items.add(0, info);
		}
		return items;
	}
}
