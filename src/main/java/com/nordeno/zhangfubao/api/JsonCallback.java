/*
 * Implementations receive the parsed JSON object on success and an untyped value on failure.
 */
package com.nordeno.zhangfubao.api;

import org.json.JSONObject;

/**
 * 接口请求的回调接口
 * 
 * 
 */
interface JsonCallback {
	void onResponse(JSONObject response);

	void onFailure(Object response);
}
