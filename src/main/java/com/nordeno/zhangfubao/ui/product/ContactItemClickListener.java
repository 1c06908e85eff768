/*
 * Hides the soft keyboard when a contact row is tapped; the tap does nothing else.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.nordeno.zhangfubao.util.DensityUtils;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactInvitePage page;

	ContactItemClickListener(ContactInvitePage contactPage) {
		page = contactPage;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		DensityUtils.hideKeyboard(page.listContainer);
	}
}
