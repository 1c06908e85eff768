/*
 * Sends the invite-all request in the background with the names and numbers gathered by
 * ContactInvitePage.checkSelection, then shows a one-tap-invite success toast.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class InviteTask extends AsyncLoader {

	Selection result;
	final ContactInvitePage page;

	InviteTask(ContactInvitePage contactPage) {
		page = contactPage;
	}

	@Override
	protected void prepare() {
		// Reads buffers that checkSelection must have filled before execute was called.
		result = WealthApi.getInstance().recommendAllContracts(page.selectedIds.toString(), page.selectedPhones.toString());
	}

	@Override
	protected void updateUi() {
		Toast.makeText(page.host.getActivity(), "一键邀请成功", Toast.LENGTH_SHORT).show();
	}
}
