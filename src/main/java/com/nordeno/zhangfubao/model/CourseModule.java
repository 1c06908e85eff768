/*
 * Represents one channel entry parsed from server JSON, together with a list of child items. The
 * constructor creates an empty items list, and fromJson never touches it, so items stays empty
 * unless other code adds to it.
 */
package com.nordeno.zhangfubao.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseModule {

	public long channelId;
	public String name;
	
	public int type;
	public String logoUrl;
	public String dateline;

	public int state;

	public int categoryId;

	public int value;

	public int ptypeId;

	public String url;

	public String column1;

	public String column2;

	public String column3;

	public List items;

    public CourseModule(){
        items = new ArrayList();
    }

    public void fromJson(JSONObject jsonChannel){
        channelId = jsonChannel.optLong("id");
        name = jsonChannel.optString("name");
        type = jsonChannel.optInt("type");
        // Prepends the fixed host to the relative path. A missing logoUrl key still yields the
        // bare host, never null.
        logoUrl = "http://www.wealth-portal.example" + jsonChannel.optString("logoUrl");
        dateline = jsonChannel.optString("dateline");
        state = jsonChannel.optInt("state");
        categoryId = jsonChannel.optInt("categoryId");
        value = jsonChannel.optInt("value");
        ptypeId = jsonChannel.optInt("ptypeId");
        url = jsonChannel.optString("url");
        column1 = jsonChannel.optString("column1");
        column2 = jsonChannel.optString("column2");
        column3 = jsonChannel.optString("column3");
    }

    /**
     * Returns null if fromJson has not run, since name is only set there.
     */
    @Override
    public String toString(){
        return name;
    }

}
