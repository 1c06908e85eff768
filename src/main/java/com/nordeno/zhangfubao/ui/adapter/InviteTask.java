/*
 * Background job for one invitation: prepare calls recommendContract with the contact's name and
 * phone, and updateUi sends the invitation SMS to that phone only when the returned Selection has
 * disabledValue 0.
 */
package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.util.DensityUtils;

class InviteTask extends AsyncLoader {
	/**
	 * Assigned in prepare and read in updateUi.
	 */
	Selection result;
	public String name;
	public String phone;
	final InviteFriendAdapter owner;

	public InviteTask(InviteFriendAdapter owner, String name, String phone) {
		this.owner = owner;
		this.name = name;
		this.phone = phone;
	}

	@Override
	protected void prepare() {
		result = WealthApi.getInstance().recommendContract(name, phone);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			DensityUtils
					.sendSms(phone,
							"掌富宝APP是理财师的好帮手，用户理财的好工具，10元起投信托。您可通过网址："
									+ " http://www.app-download.example/mobile/download.jsp  直接下载注册使用。");
		}
	}
}
