/*
 * Calls the logout API in prepare. In updateUi the host signs out only when the reply's
 * disabledValue is 0; any other value does nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class LogoutTask extends AsyncLoader {
	final SettingsScreen screen;
	Selection result;

	LogoutTask( SettingsScreen screen){
		this.screen = screen;
	}
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().logout();
	}
	@Override
	protected void updateUi() {
		if( result.disabledValue == 0 ){
			screen.host.logout();
		}
	}

}
