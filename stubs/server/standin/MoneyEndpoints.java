/*
 * Stand-in server endpoint of the money account: user/findUserFund answers the session user's fund
 * figures and the addresses of the account's web pages, as one object under "list". Seed table:
 * fundAccounts, one row per user ("userId").
 */
package standin;

import java.util.List;

import org.json.JSONObject;

final class MoneyEndpoints {

	private MoneyEndpoints() {
	}

	static void register(WealthServer s) {
		s.endpoints.put("user/findUserFund", c -> {
			List<JSONObject> accounts = s.rows("fundAccounts", "userId", c.user().optLong("id"));
			// A user who has no custody account yet: "not verified".
			if (accounts.isEmpty())
				throw new WealthServer.Ret(500);
			return new JSONObject().put("list", accounts.get(0));
		});
	}
}
