/*
 * Sends the track fields that TrackReleasePage validated to releaseTrack, converting the product
 * type id and close period to strings. On a zero disabledValue it shows a saved toast and leaves
 * the page.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class SaveTrackTask extends AsyncLoader {
	final TrackReleasePage page;
	
	SaveTrackTask(TrackReleasePage p) {
		page = p;
	}

	private Selection result;
	
	@Override
	protected void prepare() {
		// Reads the page fields that validateInput set, so it must run only after validateInput
		// returns true.
		result = WealthApi.getInstance().releaseTrack(page.productName, 
				String.valueOf(page.productType.id), 
				page.buyTime, 
				page.amount, 
				String.valueOf(page.closePeriod), 
				page.expectedProfit, 
				page.payer, 
				page.payType.id,
				page.intro);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			Toast.makeText(page.app.getContext(), "理财轨迹保存成功", Toast.LENGTH_SHORT).show();
			page.app.goBack();
		}
	}
	
}
