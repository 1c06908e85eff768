/*
 * Shows the user's benefit releases in a swipe-menu list where each row swipes open to a delete
 * button. Loading works by refilling one reused list from listMyBenefitReleases on each page
 * request. A delete tap stores the row's position in selectedPosition and runs RightsDeleteTask,
 * which removes that row once the server confirms. Finishing the enter transition calls reset.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.RightsConvertListAdapter;
import com.nordeno.zhangfubao.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RightsConvertPage extends BaseListScreen implements OnClickListener {

	private List items;
	/**
	 * SwipeMenuItemClickListener writes this just before RightsDeleteTask reads it in its
	 * constructor.
	 */
	public int selectedPosition;
	private ViewGroup container;
	private View backButton;

	private void refresh() {
		reset();
	}

	@Override
	public void loadPage(PagingState pagingState) {
		if (items == null) {
			items = new ArrayList();
		} else {
			items.clear();
		}
		// Paging page 0 requests API page 1. The returned Selection's index becomes the page size.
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

	public void reload() {
		open();
	}

	@Override
	protected void buildViews() {
		container = (ViewGroup) host.inflate(R.layout.lo_rights_convert_list);
		host.addContentFullScreen(container);
		backButton = container.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		// listView exists only after super.buildViews, so the swipe menu and listeners are
		// attached afterwards.
		super.buildViews();
		// The casts below need the list built by super.buildViews to be a SwipeMenuListView.
		DeleteMenuCreator creator = new DeleteMenuCreator(this);
		((SwipeMenuListView) listView).setMenuCreator(creator);
		((SwipeMenuListView) listView).setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
		((SwipeMenuListView) listView).setOnSwipeListener(new SwipeListener(this));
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
	protected ObjectListAdapter createAdapter() {
		return new RightsConvertListAdapter();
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
	}

}
