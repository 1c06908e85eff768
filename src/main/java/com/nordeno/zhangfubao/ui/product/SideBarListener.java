/*
 * Scrolls the contact list to the first row in the section for the side-bar letter being touched.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.ui.adapter.InviteFriendAdapter;
import com.nordeno.zhangfubao.ui.widget.StringCallback;

class SideBarListener implements StringCallback {

	final ContactInvitePage page;

	SideBarListener(ContactInvitePage contactPage) {
		page = contactPage;
	}

	@Override
	public void onResult(String letter) {
		int pos = ((InviteFriendAdapter) page.adapter).getPositionForSection(letter.charAt(0));
		// A position of -1 means no row has that letter, so the list stays where it is.
		if (pos != -1) {
			page.listView.setSelection(pos);
		}
	}
}
