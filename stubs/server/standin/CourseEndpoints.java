/*
 * Stand-in endpoints of the wealth school: the course banners, the modules and their
 * sub-categories, a module's courses by sub-category (paged), course search by name (paged), the
 * school's front page (recommended courses and specialists), one specialist's courses, the course
 * view (favor tells whether the session user liked it), likes, and the recommended specialists
 * (paged). Seed tables: courseBanners, courseModules, courseCategories (module = the module's
 * categoryId), courses (module, category = a sub-category's categoryId, specialistId, recommend),
 * specialists (recommend = on the front page). Made as users act: courseLikes, rows {userId,
 * courseId}.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CourseEndpoints {

	private CourseEndpoints() {
	}

	static void register(WealthServer s) {
		s.endpoints.put("banner/listCourse", c -> s.list(s.table("courseBanners")));
		s.endpoints.put("course/listModules", c -> s.list(s.table("courseModules")));
		s.endpoints.put("course/listCategory", c -> s.list(s.rows("courseCategories", "module", c.param("module"))));
		s.endpoints.put("course/list", c -> {
			String category = c.param("category");
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject course : s.rows("courses", "module", c.param("module")))
				if ("0".equals(category) || category.equals(course.optString("category")))
					items.add(course);
			return s.page(items, c);
		});
		s.endpoints.put("course/search", c -> {
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject course : s.table("courses"))
				if (course.optString("name").contains(c.param("word")))
					items.add(course);
			return s.page(items, c);
		});
		s.endpoints.put("course/listRecomment", c -> new JSONObject()
				.put("list", new JSONArray(s.rows("courses", "recommend", "1")))
				.put("specialist", new JSONArray(s.rows("specialists", "recommend", "1"))));
		s.endpoints.put("course/listCourse", c -> {
			List<JSONObject> items = s.rows("courses", "specialistId", c.param("specailistId"));
			return new JSONObject().put("totalNum", items.size()).put("listCourse", new JSONArray(items));
		});
		s.endpoints.put("course/view", c -> {
			JSONObject course = course(s, c.param("courseId"));
			JSONObject user;
			try {
				user = c.user();
			} catch (WealthServer.Ret guest) {
				user = null;
			}
			return new JSONObject().put("course", course).put("favor", user != null && liked(s, user, course) ? 1 : 0);
		});
		s.endpoints.put("course/favor", c -> {
			JSONObject user = c.user();
			JSONObject course = course(s, c.param("courseId"));
			if (liked(s, user, course))
				throw new WealthServer.Ret(1601);
			s.table("courseLikes").add(new JSONObject().put("userId", user.optLong("id")).put("courseId", course.optLong("id")));
			course.put("goods", course.optInt("goods") + 1);
			return new JSONObject();
		});
		s.endpoints.put("specialist/listRecomment", c -> {
			JSONObject page = s.page(s.table("specialists"), c);
			return page.put("specialist", page.remove("list"));
		});
	}

	/** The course with this id; 1600 (deleted) when there is none. */
	private static JSONObject course(WealthServer s, String id) throws WealthServer.Ret {
		List<JSONObject> found = s.rows("courses", "id", id);
		if (found.isEmpty())
			throw new WealthServer.Ret(1600);
		return found.get(0);
	}

	private static boolean liked(WealthServer s, JSONObject user, JSONObject course) {
		for (JSONObject like : s.table("courseLikes"))
			if (like.optLong("userId") == user.optLong("id") && like.optLong("courseId") == course.optLong("id"))
				return true;
		return false;
	}
}
