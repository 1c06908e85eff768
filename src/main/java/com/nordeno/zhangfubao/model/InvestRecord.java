/*
 * Holds one investment record together with the product it was made in, which is read from the
 * nested "benefit" object.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class InvestRecord {
	/** {"id","userId","state","dateline","benefitId","money","benefit"} */
	public long id;
	public long userId;
	public int money;
	public long benefitCode;
	public long benefitId;
	public int state;
	public String dateline;
	public FundProject project = new FundProject();

	public void parseJson(JSONObject json) {
		id = json.optLong("id");
		userId = json.optLong("userId");
		state = json.optInt("state");
		dateline = json.optString("dateline");
		benefitId = json.optLong("benefitId");
		money = json.optInt("money");
		// benefitCode reads the same "benefitId" key as benefitId, but through optInt, widened to
		// long.
		benefitCode = json.optInt("benefitId");
		// A record without "benefit" keeps an empty project.
		if (json.optJSONObject("benefit") != null)
			project.parseJson(json.optJSONObject("benefit"));
	}
}
