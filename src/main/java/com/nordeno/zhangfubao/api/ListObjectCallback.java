/*
 * Although the key is "list", this reads a JSON object rather than an array and fills the caller's
 * FundAccount with it through parseFundAccount. If "list" is absent or is not an object,
 * getJSONObject throws and the account is untouched.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.FundAccount;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class ListObjectCallback implements JsonCallback {
	 ListObjectCallback(WealthApi api, FundAccount item) {
		owner = api;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseFundAccount(item, response.getJSONObject("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final FundAccount item;

}
