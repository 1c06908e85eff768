/*
 * Parses one notice from server JSON, reading its keys through UserKeys constants rather than
 * literal strings.
 */
package com.nordeno.zhangfubao.model;

import org.json.JSONObject;

public class Notice {

    public String title;
    public String content;
    public String dateline;
    public String imageUrl;
    public String link;
    public long noticeId;

    public void fromJson(JSONObject notice){
        content = notice.optString(UserKeys.dateline);
        noticeId = notice.optLong(UserKeys.id);
        // The image path gets the fixed host prepended, so imageUrl is never null after fromJson.
        imageUrl = "http://www.wealth-portal.example" + notice.optString(UserKeys.image);
        title = notice.optString(UserKeys.name);
        dateline = notice.optString(UserKeys.remark);
        link = notice.optString(UserKeys.signature);
    }

}
