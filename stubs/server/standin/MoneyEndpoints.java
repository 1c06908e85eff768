/*
 * Stand-in server endpoint of the money account (../shared/gaps/api.md §4b row 13): user/findUserFund
 * answers the session user's fund figures and the addresses of the account's web pages, as one object
 * under "list". Seed table: fundAccounts, one row per user ("userId").
 */
package standin;

import org.json.JSONObject;

final class MoneyEndpoints {

	private MoneyEndpoints() {
	}

	static void register(WealthServer s) {
		s.endpoints.put("user/findUserFund", c -> {
			long userId = c.user().optLong("id");
			for (JSONObject account : s.table("fundAccounts"))
				if (account.optLong("userId") == userId)
					return new JSONObject().put("list", account);
			// A user who has no custody account yet: "not verified".
			throw new WealthServer.Ret(500);
		});
	}
}
