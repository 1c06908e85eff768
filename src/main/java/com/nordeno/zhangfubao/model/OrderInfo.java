/*
 * Holds one order and the product it refers to. parseJson copies the scalar fields with the
 * lenient opt getters, then requires a nested "product" object and hands it to Product.fromJson.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {

	public long id;
	public long userId;
	public int state;
	public String requirement;
	public String dateline;
	public long money;
	public int number;
	public String more;
	public int payment;
	public long productId;
	public String name;
	public String idNo;
	public Product product = new Product();

	public void parseJson(JSONObject json) throws JSONException {

		id = json.optLong("id");
		userId = json.optLong("userId");
		state = json.optInt("state");
		requirement = json.optString("requirement");
		dateline = json.optString("dateline");
		money = json.optLong("money");
		number = json.optInt("number");
		more = json.optString("more");
		payment = json.optInt("payment");
		productId = json.optLong("productId");
		name = json.optString("name");
		// The JSON key is lowercase "idno", unlike the field name.
		idNo = json.optString("idno");
		// getJSONObject throws JSONException when "product" is absent or not an object. In that
		// case the exception reaches the caller after the fields above have already been
		// overwritten.
		product.fromJson(json.getJSONObject("product"));
	}
}
