/*
 * Sends a like for the shown article without a progress dialog. On success, updateUi marks it
 * liked, raises the count by one and redraws the icon and count.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * 点赞的异步线程
 */
class LikeTask extends AsyncLoader {
	
	final InfoDetail detail;
	Selection result;
	
	LikeTask(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override 
	public boolean shouldShowDialog() {
		return false;
	}

	/**
	 * 点赞的接口
	 */
	@Override
	protected void prepare() {
			// 与后台交互，发送点击
			result = WealthApi.getInstance().favorInformation(detail.info.id);
	}

	/**
	 * On a service error the like is undone in the UI: plain icon, favor 0 and goods lowered by
	 * one, so 5 becomes 4.
	 */
	@Override
	public void onError(ServiceException e) {
		super.onError(e);
		detail.likeIcon.setImageResource(R.drawable.list_good);
		detail.info.goods --;
		detail.info.favor = 0;
		detail.likeCountText.setText(String.valueOf(detail.info.goods));
	}

	@Override
	protected void updateUi() {
		// A nonzero disabledValue leaves the icon and count unchanged.
		if (result.disabledValue == 0) {  		// 表示为成功
			detail.likeIcon.setImageResource(R.drawable.icon_like_red);
			detail.info.favor = 1;
			detail.info.goods ++;
			detail.likeCountText.setText(String.valueOf(detail.info.goods));
		}
	}
}
