/*
 * Stand-in server endpoints of invitations and rewards: the user's invitations ("invitations",
 * Reservation rows: userId, name, phone, dateline), inviting one contact or many, the
 * invite-and-earn page's data (the one row of "returnProfit", with the user's phone as the
 * invitation code) and the shares of that page ("inviteShares"). An invitation counts as registered
 * (state 1) once a user has its phone, else it is state 0; the list's state filter "1" asks for the
 * registered ones, "2" for the others.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import standin.WealthServer.Ret;

final class InviteEndpoints {

	private InviteEndpoints() {
	}

	static void register(WealthServer s) {
		s.endpoints.put("user/listMyRecomment", c -> {
			long userId = c.user().optLong("id");
			boolean registered = "1".equals(c.param("state"));
			List<JSONObject> mine = new ArrayList<>();
			for (JSONObject row : s.table("invitations")) {
				if (row.optLong("userId") == userId && (s.user(row.optString("phone")) != null) == registered)
					mine.add(new JSONObject(row.toString()).put("state", registered ? 1 : 0));
			}
			return s.page(mine, c);
		});
		s.endpoints.put("user/recommentContract", c -> {
			invite(s, c.user(), c.param("name"), c.param("phone"));
			return new JSONObject();
		});
		// Names and phones come comma-joined, each with a trailing comma.
		s.endpoints.put("user/recommentAllContract", c -> {
			JSONObject user = c.user();
			String[] names = String.valueOf(c.param("name")).split(",");
			String[] phones = String.valueOf(c.param("phone")).split(",");
			if (names.length != phones.length)
				throw new Ret(3);
			for (int i = 0; i < names.length; i++)
				invite(s, user, names[i], phones[i]);
			return new JSONObject();
		});
		s.endpoints.put("system/returnProfit", c -> new JSONObject().put("map",
				new JSONObject(s.table("returnProfit").get(0).toString()).put("code", c.user().optString("phone"))));
		s.endpoints.put("activity/shareInvite", c -> {
			s.table("inviteShares").add(new JSONObject().put("userId", c.user().optLong("id"))
					.put("inviteId", c.param("inviteId")));
			return new JSONObject();
		});
	}

	/** Stores the user's invitation of the phone, once: inviting a phone again renames it. */
	private static void invite(WealthServer s, JSONObject user, String name, String phone)
			throws Ret, JSONException {
		if (name == null || name.isEmpty() || phone == null || phone.isEmpty())
			throw new Ret(3);
		List<JSONObject> rows = s.table("invitations");
		for (JSONObject row : rows) {
			if (row.optLong("userId") == user.optLong("id") && row.optString("phone").equals(phone)) {
				row.put("name", name);
				return;
			}
		}
		rows.add(new JSONObject().put("id", WealthServer.nextId(rows)).put("userId", user.optLong("id"))
				.put("name", name).put("phone", phone)
				.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
	}
}
