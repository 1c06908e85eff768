/*
 * Paged list of the user's tracked items on BaseListScreen, with a SwipeMenuListView whose swipe
 * menu comes from TrackMenuCreator. Data loads when the enter step finishes and again each time
 * onPostShow runs. loadPage fetches one server page per call into a reused list. The add button
 * opens the add-track screen, back returns, and row taps do nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.TrackListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 追踪列表界面 */
public class TrackListScreen extends BaseListScreen implements
		View.OnClickListener {

	private ViewGroup root;
	private List items;
	private View backButton; // 返回按钮
	private TextView addButton; // 新添追踪按钮
	public int selectedIndex; // 当前所选追踪项的索引

	/** 重新请求追踪列表数据 */
	private void reload() {
		reset();
	}

	/**
	 * The list is cleared before each call, so it holds only the newest page. The request asks for
	 * getPage()+1, so PagingState page 0 asks for server page 1, and the reply's index becomes the
	 * page size.
	 */
	@Override
	public void loadPage(PagingState paging) {
		if (this.items == null) {
			this.items = new ArrayList();
		} else {
			items.clear();
		}

		WealthApi api = WealthApi.getInstance();
		Selection r = api.listMyTrack(items, paging.getPage() + 1);

		paging.setList(items);
		paging.setPageSize(r.index);

	}

	@Override
	public void onItemSelected(Object item) {
	}

	@Override
	protected void initViews() {

	}

	public void refresh() {
		open();
	}

	@Override
	protected void buildViews() {
		root = (ViewGroup) host.inflate(R.layout.lo_track_list);
		host.addContentFullScreen(root);

		backButton = root.findViewById(R.id.goback);
		backButton.setOnClickListener(this);

		addButton = (TextView) root.findViewById(R.id.tv_add);
		addButton.setOnClickListener(this);

		// The swipe setup must follow super.buildViews, which assigns listView. The casts need the
		// layout's list to be a SwipeMenuListView.
		super.buildViews();

		TrackMenuCreator creator = new TrackMenuCreator(this);
		MenuItemSelectListener callback = new MenuItemSelectListener(this);
		((SwipeMenuListView) listView).setMenuCreator(creator);
		((SwipeMenuListView) listView).setOnMenuItemClickListener(callback);

		((SwipeMenuListView) listView)
				.setOnSwipeListener(new SwipeStateListener(this));
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(root);
		super.releaseViews();
	}

	@Override
	protected View getRootView() {
		return root;
	}

	@Override
	protected void onEnterFinished() {
		// The session task runs only when AppData.payMethods is empty. The reload happens in every
		// case.
		if (AppData.payMethods.isEmpty()) {
			new ClearSessionTask(this).execute();
		}
		reload();
	}

	@Override
	protected void setupDivider() {
		if (listView != null) {
			int dividerHeight = DensityUtils.dpToPx(10.0F);
			listView.setDividerHeight(dividerHeight);
		}
	}

	/**
	 * Restarts paging from the first page each time this runs.
	 */
	@Override
	protected void onPostShow() {
		reset();
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		return new TrackListAdapter();
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			host.goBack();
		} else if (v == addButton) {
			host.showAddTrack();
		}
	}

}
