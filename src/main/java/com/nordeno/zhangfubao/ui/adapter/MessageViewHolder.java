/*
 * Caches one message bubble's views; container is the clickable bubble that carries the entity
 * tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.widget.TextView;

class MessageViewHolder {
	public TextView time;
	public TextView sender;
	public TextView content;
	public TextView type;
	
	public View container;
}
