package com.nordeno.zhangfubao.ui.product;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by the text typed in the filter field, as it changes.
 */
class ContactFilterWatcher implements TextWatcher {

	final ContactInvitePage page;

	ContactFilterWatcher(ContactInvitePage contactPage) {
		page = contactPage;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, including deletions, so clearing the field filters with an empty
		// string.
		page.filterContacts(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
