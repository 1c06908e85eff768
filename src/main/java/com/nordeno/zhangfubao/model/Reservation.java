/*
 * Holds one reservation parsed from server JSON. fromJson takes reservationId from "id" and the
 * other fields from keys of the same name. Missing keys leave 0 for numbers and empty text for
 * strings.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Reservation {

	public long reservationId;
	public long userId;

	public String code;

	public String dateline;

	public String phone;

	public String name;

	public int state;

	public void fromJson(JSONObject jsonReservation){
        reservationId = jsonReservation.optLong("id");
        userId = jsonReservation.optLong("userId");
        code = jsonReservation.optString("code");
        dateline = jsonReservation.optString("dateline");
        name = jsonReservation.optString("name");
        phone = jsonReservation.optString("phone");
        state = jsonReservation.optInt("state");
        userId = jsonReservation.optLong("userId");
    }
}
