/*
 * Holds one order parsed from server JSON. fromJson takes orderId from "id" and the other four
 * fields from keys of the same name, defaulting to 0 or empty text.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class PurchaseOrder {

	public long orderId;
	public long productId;

	public int total;

	public String type;

	public String dateline;

    public void fromJson(JSONObject jsonOrder){
        orderId = jsonOrder.optLong("id");
        productId = jsonOrder.optLong("productId");
        total = jsonOrder.optInt("total");
        type = jsonOrder.optString("type");
        dateline = jsonOrder.optString("dateline");
    }

}
