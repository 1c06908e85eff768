/*
 * Stand-in server endpoints of the home page: the home banners, the home composite
 * (information/listRecommend) and the category lists the home page loads into AppData at start.
 * Seed tables: homeBanners; homeRecommend (each row names the composite's list it belongs to in
 * "section"); categories (each row names the endpoint that lists it in "path", and its answer key
 * in "key" when that is not "list").
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeEndpoints {

	/** The composite's lists, in the order HomePageCallback reads them. */
	private static final String[] SECTIONS = { "list", "fireHostList", "hotProList", "benefitList", "buybackList",
			"xtbList", "courseList" };

	private HomeEndpoints() {
	}

	static void register(WealthServer s) throws JSONException {
		s.endpoints.put("banner/listHomepage", c -> s.list(s.table("homeBanners")));
		s.endpoints.put("information/listRecommend", c -> {
			JSONObject answer = new JSONObject();
			for (String section : SECTIONS)
				answer.put(section, new JSONArray(s.rows("homeRecommend", "section", section)));
			return answer;
		});
		for (JSONObject category : s.table("categories")) {
			String path = category.getString("path");
			s.endpoints.put(path, c -> {
				JSONObject answer = new JSONObject();
				for (JSONObject row : s.rows("categories", "path", path))
					answer.append(row.optString("key", "list"), row);
				return answer.put("totalNum", answer.getJSONArray("list").length());
			});
		}
	}
}
