/*
 * Stand-in server endpoints of the app's start and settings: the current pop-up activity, the
 * latest version for the update check, and feedback. Seed tables: popActivities (the last with
 * state 1 is current), versions (one row per release and platform); feedback is kept in the table
 * "feedback".
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

final class SystemEndpoints {

	private SystemEndpoints() {
	}

	static void register(WealthServer s) throws JSONException {
		s.endpoints.put("activity/getPopActivity", c -> {
			JSONObject answer = new JSONObject();
			for (JSONObject activity : s.rows("popActivities", "state", 1))
				answer.put("activity", activity);
			return answer;
		});
		s.endpoints.put("system/update", c -> {
			JSONObject latest = null;
			for (JSONObject version : s.table("versions"))
				if (version.optString("platform").equals(c.param("platform"))
						&& (latest == null || version.optInt("versionCode") > latest.optInt("versionCode")))
					latest = version;
			return latest == null ? new JSONObject() : new JSONObject().put("version", latest);
		});
		s.endpoints.put("system/faq", c -> {
			String content = c.param("content");
			if (content == null || content.trim().isEmpty())
				throw new WealthServer.Ret(3);
			long userId;
			try {
				userId = c.user().optLong("id");
			} catch (WealthServer.Ret anonymous) {
				userId = 0;
			}
			s.table("feedback").add(new JSONObject().put("id", WealthServer.nextId(s.table("feedback")))
					.put("userId", userId).put("content", content));
			return new JSONObject();
		});
	}
}
