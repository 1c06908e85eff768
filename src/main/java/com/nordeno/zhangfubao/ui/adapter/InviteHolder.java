/*
 * Views of one contact row, kept in the row's tag for reuse by getView.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

class InviteHolder {

	public TextView name;
	public TextView phone;
	public Button inviteButton;

	public TextView letter;
}
