/*
 * Holds eight text fields parsed from server JSON. fromJson copies each one from the key of the
 * same name.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class ShareInfo {
	
	public String url;
	public String name;
	public String intro;
	public String imageUrl;
	
	public String code;
	public String shareUrl;
    public String inviteId;
    public String integral;

    public void fromJson(JSONObject jsonTask){
        url = jsonTask.optString("url");
        name = jsonTask.optString("name");
        intro = jsonTask.optString("intro");
        // Only imageUrl gets the fixed host prefix; url and shareUrl are kept exactly as the
        // server sends them.
        imageUrl = "http://www.wealth-portal.example" + jsonTask.optString("imageUrl");
        code = jsonTask.optString("code");
        shareUrl = jsonTask.optString("shareUrl");
        inviteId = jsonTask.optString("inviteId");
        integral = jsonTask.optString("integral");
    }

}
