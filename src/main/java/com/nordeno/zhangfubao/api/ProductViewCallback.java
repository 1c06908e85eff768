package com.nordeno.zhangfubao.api;

import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the given Product from "product".
 */
class ProductViewCallback implements JsonCallback {
	 ProductViewCallback(WealthApi api, Product item) {
		owner = api;
		this.item = item;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// A missing "product" object throws and is only printed, so the Product keeps the
			// fields it had.
			ResponseParser.parseProduct(item, response.getJSONObject("product"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures are ignored.
	 */
	@Override
	public void onFailure(Object response) {
	}

	final WealthApi owner;
	private final Product item;

}
