/*
 * Deletes the whole app directory from FileStorage in prepare, then shows a success toast through
 * the settings screen's host in updateUi.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.task.AsyncLoader;

class DeleteCacheTask extends AsyncLoader {
	final SettingsScreen settings;

	DeleteCacheTask(SettingsScreen settings) {
		this.settings = settings;
	}

	@Override
	protected void prepare() {
		FileStorage.deleteRecursively(FileStorage.getAppDir());
	}

	@Override
	protected void updateUi() {
		settings.host.showToast( "清除缓存成功" );
	}

}
