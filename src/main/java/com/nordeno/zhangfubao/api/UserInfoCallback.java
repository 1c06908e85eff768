/*
 * Fills the caller's ArticleDetail from the required "information" object, then copies the
 * top-level "favor" integer onto it.
 */
package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements JsonCallback {
	 UserInfoCallback(WealthApi api, ArticleDetail info) {
		owner = api;
		this.info = info;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			ResponseParser.parseArticleDetail(info, response.getJSONObject("information"));
			// This runs after parsing, so a missing "favor" throws only once the detail is filled,
			// and favor keeps its old value.
			info.favor = response.getInt("favor");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final ArticleDetail info;

}
