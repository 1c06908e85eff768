/*
 * Full-screen paged list of hot activities. buildViews inflates the layout, wires the back button
 * and then lets the base class build the list. Once the enter transition ends, reset() starts
 * paging. Each loadPage call refills one shared buffer with a page from the information API before
 * handing it to the PagingState. Tapping a row opens that article in the activity detail screen.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.HotActivityAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

public class HotInfoList extends BaseListScreen implements View.OnClickListener {
	private ViewGroup rootView;
	private View backButton;

	private List items;
	
	private void refreshData() {
		reset();
	}

	@Override
	protected void initViews() {
	}

	
	public void refresh() {
		open();
	}
	
	@Override
	protected void buildViews() {
		rootView = (ViewGroup) host.inflate(R.layout.lo_hot_activity_list);
		host.addContentFullScreen(rootView);
		
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		super.buildViews();
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(rootView);
		
		super.releaseViews();
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
		refreshData();
	}

	@Override
	public void loadPage(PagingState page) {
		// The same list object is reused for every page, so it is cleared rather than replaced,
		// and the PagingState receives this object each time.
		if (items == null) {
			items = new ArrayList();
		} else {
			items.clear();
		}
		// 读取热门活动，每页10行
		Selection result = WealthApi.getInstance().listInformation(items, 10, 0, page.getPage() + 1); 
		// The call above asks for server page getPage() + 1, so PagingState page 0 fetches page 1
		// and page 2 fetches page 3.
		page.setList(items);
		// The API's result.index becomes the page size recorded in the PagingState.
		page.setPageSize(result.index);
	}

	@Override
	protected void setupDivider() {
		if (listView != null) {
			listView.setDividerHeight(DensityUtils.dpToPx(0.6f));
		}
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		return new HotActivityAdapter();
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}
	

	@Override
	public void onItemSelected(Object item) {
		// Rows are expected to be ArticleDetail objects, and the cast throws ClassCastException
		// otherwise.
		ArticleDetail detail = (ArticleDetail) item;
		host.openActivityDetail(detail);
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			host.goBack();
		}
	}
}
