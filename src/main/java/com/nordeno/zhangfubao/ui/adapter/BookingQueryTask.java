/*
 * Started by BuyBackRecordAdapter.onClick when a record row is tapped. prepare asks WealthApi for
 * benefit info using the adapter's shared benefitRecord and the tapped record's benefitCode, and
 * stores the reply in result. updateUi opens the benefit detail screen.
 */
package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.InvestRecord;
import com.nordeno.zhangfubao.model.Selection;

class BookingQueryTask extends AsyncLoader {
	
	final BuyBackRecordAdapter adapter;
	InvestRecord item;
	Selection result;
	
	public BookingQueryTask(BuyBackRecordAdapter adapter, InvestRecord item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().getBenefitInfo(adapter.benefitRecord, item.benefitCode);
	}

	@Override
	protected void updateUi() {
		// The screen is opened for the adapter's benefit record; the fetched result is not passed on.
		AppEnvironment.getProxyContext().openBenefitDetail(adapter.benefitRecord);
	}
}
