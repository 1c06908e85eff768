/*
 * Paged list page that fills a ListView one server page at a time. reset() starts over with a new
 * PagingState and an empty adapter, then loadNextPage() hands this screen to PageLoadTask.
 * Subclasses fill a PagingState in loadPage, and applyPage moves that page into the adapter and
 * advances the page counter. Scrolling to the bottom asks for the next page unless the footer
 * loader reports loading or paging reports full. Subclasses supply the adapter, divider, root view
 * and item handling, and they inflate their root before calling super.buildViews, because every
 * lookup here goes through getRootView().
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.List;

public abstract class BaseListScreen
	extends OverlayPage 
	implements 
		SwipeRefreshLayout.OnRefreshListener,
		AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	protected ListView listView;
	protected SwipeRefreshLayout refreshLayout;
	/**
	 * State of the current paged load. It is null until reset() runs and null again after
	 * releaseViews(), and onScroll uses that null to load nothing.
	 */
	protected PagingState paging;
	protected ObjectListAdapter adapter;
	/**
	 * Footer loader that wraps the loading view. It is hidden on build, and while its isLoading()
	 * is true onScroll starts no further page.
	 */
	protected FootLoader loadingIndicator;
	protected View footerView;

	protected int getLoadingViewId() {
		return R.id.loading;
	}

	protected int getListViewId() {
		return R.id.listView;
	}

	protected int getListTitleId() {
		return R.id.listTitle;
	}
	
	protected void showTitle(int count){
		ViewUtils.setText( getRootView().findViewById(getListTitleId()), count );
	}

	@Override
	public void onRefresh() {
		reset();
	}
	/**
	 * The SwipeRefreshLayout may be missing from a layout, which is why every use of it checks for
	 * null. The divider is first set to 0 and setupDivider runs after the adapter is made, so a
	 * subclass height replaces that 0.
	 */
	@Override
	protected void buildViews() {
		listView = (ListView) getRootView()
				.findViewById(  getListViewId());
		listView.setDividerHeight(0);
		refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(R.id.swiperefreshlayout);
		if( refreshLayout != null ){
			refreshLayout.setRefreshing(false);
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setColorSchemeColors(host.getResources().getColor(R.color.zfb_dark_red));
		}
		
		loadingIndicator = new FootLoader(getRootView().findViewById(
				getLoadingViewId()));
		loadingIndicator.hide();

		adapter = createAdapter();
		setupDivider();
		footerView = host.inflate(R.layout.footer_view);
		ViewUtils.setText( footerView.findViewById(R.id.text), getFooterText());
		// The footer is added only once, because buildViews may run again on the same ListView. It
		// is not selectable.
		if( listView.getFooterViewsCount() == 0 ){
			listView.addFooterView( footerView, null, false);
		}
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Drops paging so scroll callbacks stop loading, then empties the adapter and detaches it from
	 * the list; buildViews creates a fresh adapter on the next build.
	 */
	@Override
	protected void releaseViews() {
		paging = null;
		adapter.clear();
		adapter.notifyDataSetChanged();
		listView.setAdapter(null);
	}

	@Override
	public void show() {
		if( adapter != null ){
			adapter.notifyDataSetChanged();
		}
		super.show();
	}

	protected abstract void setupDivider();

	protected abstract ObjectListAdapter createAdapter();

	/**
	 * Moves the page held in paging into the adapter, then raises the page number by one, so the
	 * next getPage()+1 request in the subclasses asks for the following server page. The title
	 * shows getPageSize(), which the subclasses set from the reply's index.
	 */
	protected void applyPage() {
		List page = paging.getList();
		
		showTitle( paging.getPageSize());

		adapter.addItems(page);
		// The count grows by at most getMaxPageSize(). For example, a page of 25 items with a max
		// of 20 adds 20 to the count, while all 25 items still go into the adapter.
		paging.addCount(Math.min(page.size(), paging.getMaxPageSize()));
		paging.setPage(paging.getPage() + 1);
		paging.release();
		adapter.notifyDataSetChanged();
		// The empty hint follows the whole adapter, not the last page, so an empty later page
		// keeps it hidden.
		if( adapter.getItems().isEmpty() ){
			ViewUtils.show( getRootView().findViewById(R.id.emptyDesc) );
		} else {
			ViewUtils.hide( getRootView().findViewById(R.id.emptyDesc) );
		}
		if( refreshLayout != null ){
			refreshLayout.setRefreshing(false);
		}
	}

	protected String getFooterText(){
		return "";
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Object item = adapter.getItem(position);
		if (item != null) {
			onItemSelected(item);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (paging == null) {
			return;
		}
		// 滚动到列表底部时加载下一页
		if (totalItemCount > 0
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			// Without this check, each further scroll callback at the bottom would start another
			// PageLoadTask while one is still reported as loading.
			if (loadingIndicator.isLoading()) {
				return;
			}
			if (paging.isFull()) {
				return;
			}
			loadNextPage();
		}
	}

	/**
	 * Pull to refresh (onRefresh) and the subclass reloads all come through here, so a refresh
	 * always restarts from the first page.
	 */
	protected void reset() {
		paging = new PagingState();
		adapter.clear();
		adapter.notifyDataSetChanged();
		loadNextPage();
	}

	protected void loadNextPage() {
		new PageLoadTask( this ).execute();
	}

	public abstract void loadPage(PagingState paging);

	public abstract void onItemSelected(Object item);
}
