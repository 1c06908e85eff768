package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.model.Contact;
import com.nordeno.zhangfubao.util.PhoneUtils;

/**
 * Handles the invite button click for one contact row.
 */
class InviteClickListener implements View.OnClickListener {
	final InviteFriendAdapter owner;

	InviteClickListener(InviteFriendAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		Contact contact = (Contact) v.getTag();
		// The number to text is taken from getPhoneNumber with all spaces removed before it is
		// checked.
		String phone = contact.getPhoneNumber().replaceAll(" ", "").trim();
		if (PhoneUtils.isMobile(phone)) {
			new InviteTask(owner, contact.getUserName(), phone).execute();
		} else {
			AppEnvironment.getProxyContext().showToast("您邀请的好友手机号格式不正确");
		}
	}
}
