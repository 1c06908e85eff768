/*
 * Shows the user's benefit releases as a paged, full-screen list, with a back button and a release
 * button. The base list screen drives loading. Each page request refills one reused list from
 * WealthApi.listMyBenefitReleases and hands it to the paging state. setPickCallback stores a
 * callback before calling open, and createAdapter passes it to the row adapter. Finishing the
 * enter transition and showing the page both call reset.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.RightsConvertAdapter;
import com.nordeno.zhangfubao.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BenefitConvertPage extends BaseListScreen implements OnClickListener {

	/**
	 * Reused for every page load and cleared rather than replaced, so the paging state is always
	 * given the same list object.
	 */
	private List items;
	private ViewGroup container;
	private View backButton;
	public Button convertButton;
	public ValueCallback pickCallback;

	private void refresh() {
		reset();
	}

	/**
	 * The callback is stored before open runs, so it is already set when createAdapter builds the
	 * row adapter.
	 */
	public void setPickCallback(ValueCallback pickCallback) {
		this.pickCallback = pickCallback;
		open();
	}

	@Override
	public void loadPage(PagingState pagingState) {
		if (items == null) {
			items = new ArrayList();
		} else {
			items.clear();
		}
		// The API page is one more than the paging state's page, so paging page 0 requests API
		// page 1. The call fills items, and the returned Selection's index becomes the page size.
		Selection selection = WealthApi.getInstance().listMyBenefitReleases(items, pagingState.getPage() + 1);
		pagingState.setList(items);
		pagingState.setPageSize(selection.index);
	}

	@Override
	public void onItemSelected(Object selection) {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void buildViews() {
		container = (ViewGroup) host.inflate(R.layout.lo_my_benefit_convert_list);
		host.addContentFullScreen(container);
		backButton = container.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		convertButton = (Button) container.findViewById(R.id.btn_release);
		convertButton.setOnClickListener(this);
		// The page's own views exist before super.buildViews, which builds the list.
		super.buildViews();
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(container);
		super.releaseViews();
	}

	@Override
	protected View getRootView() {
		return container;
	}

	@Override
	protected void onEnterFinished() {
		refresh();
	}

	@Override
	protected void setupDivider() {
		if (listView != null) {
			listView.setDividerHeight(DensityUtils.dpToPx(5.0F));
		}
	}

	@Override
	protected void onPostShow() {
		super.onPostShow();
		reset();
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		return new RightsConvertAdapter(pickCallback);
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			host.goBack();
		}
		if (v == convertButton) {
			// The release button opens the release screen with the argument 1.
			host.openRelease(1);
		}
	}

}
