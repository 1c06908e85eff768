/*
 * Stand-in endpoints of the account area: the information the session user saved
 * (user/findFavoriteInfoList), the latest first. Saved items are the rows {userId, informationId}
 * of the table favoriteInfos (information/favoriteInfo adds and removes them); the items are the
 * rows of the table information.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class AccountEndpoints {

	static void register(WealthServer s) {
		s.endpoints.put("user/findFavoriteInfoList", c -> {
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject saved : s.rows("favoriteInfos", "userId", c.user().optLong("id")))
				items.addAll(0, s.rows("information", "id", saved.optLong("informationId")));
			return s.page(items, c);
		});
	}
}
