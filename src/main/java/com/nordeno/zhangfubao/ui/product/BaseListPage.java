/*
 * Drives a paged grid inside an overlay page. buildViews finds the grid, an optional swipe-refresh
 * layout and a footer loader, then sets a fresh adapter. resetList starts over with a new
 * PagingState and asks for the first page. appendResults moves a filled page's list into the
 * adapter and advances the state. The scroll listener asks for more when the end of the data comes
 * into view. pagingState is shared between the loading step, which subclasses fill in fillPage,
 * and appendResults. releaseViews sets it to null, which stops onScroll from loading.
 */
package com.nordeno.zhangfubao.ui.product;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.List;

/**
 * 基础运用的的列表
 */
public abstract class BaseListPage extends OverlayPage implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    protected PagingState pagingState;
    protected ObjectListAdapter adapter;
    protected GridView gridView;
    protected SwipeRefreshLayout refreshLayout;
    protected FootLoader loadingHelper;


    /**
     * Subclasses set one page's list and page size on the given state; appendResults reads the
     * list and getMaxPageSize back from pagingState.
     */
    public abstract void fillPage(PagingState pagingState);

    @Override
    public void onRefresh() {

    }

    /**
     * The new state must exist before loadNextPage runs. The adapter is emptied and redrawn so
     * stale rows vanish before the first page arrives. A subclass whose createAdapter returns the
     * current adapter gets that same instance back, cleared.
     */
    protected void resetList() {
        this.pagingState = new PagingState();
        this.adapter = createAdapter();
        gridView.setAdapter(adapter);
        adapter.clear();
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    @Override
    protected void buildViews() {
        // getRootView must already return the subclass container here, and getGridViewId lets a
        // subclass point at a different grid.
        gridView = (GridView) getRootView().findViewById(getGridViewId());
        gridView.setOnScrollListener(this);
        refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(R.id.swiperefreshlayout);
        // The refresh layout is optional, and its later use in appendResults checks for null as
        // well.
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.zfb_dark_red));
        }
        loadingHelper = new FootLoader(getRootView().findViewById(getLoadingViewId()));
        // The footer starts hidden; its isLoading state is one of the gates in onScroll.
        loadingHelper.hide();
        this.adapter = createAdapter();
        this.gridView.setAdapter(adapter);
    }

    @Override
    protected void releaseViews() {
        // With the state null, onScroll ignores scroll events until resetList makes a new one.
        this.pagingState = null;
        this.adapter.clear();
        this.adapter.notifyDataSetChanged();
        this.gridView.setAdapter(null);
    }

    protected void loadNextPage() {
        // Every subclass loads through CourseLoadTask, which calls fillPage in the background.
        new CourseLoadTask(this).execute();
    }

    protected int getGridViewId() {
        return R.id.gridView;
    }

    protected int getLoadingViewId() {
        return R.id.loading;
    }

    protected abstract ObjectListAdapter createAdapter();

    protected void appendResults() {
        List list = pagingState.getList();
        adapter.addItems(list);
        // The count grows by at most the max page size. With 25 rows returned and a max of 20, all
        // 25 go into the adapter but only 20 are counted.
        pagingState.addCount(Math.min(list.size(), pagingState.getMaxPageSize()));
        // The page number rises by one for each appended page.
        pagingState.setPage(1 + pagingState.getPage());
        pagingState.release();
        adapter.notifyDataSetChanged();
        // The empty hint follows the whole adapter, not just this page, so an empty later page
        // still shows the earlier rows with the hint hidden.
        if(adapter.getItems().isEmpty()) {
            ViewUtils.show(getRootView().findViewById(R.id.emptyDesc));
        } else {
            ViewUtils.hide(getRootView().findViewById(R.id.emptyDesc));
        }
        if(refreshLayout != null) {
            // Stops the pull-to-refresh spinner once a page has been added.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row reaches the end of the data. An empty grid gives 0 + 0 >=
        // 0, so it also asks for a page when the loader is idle and the state is not full.
        if (pagingState != null && firstVisibleItem + visibleItemCount >= totalItemCount)
            if (!loadingHelper.isLoading() && !pagingState.isFull()) {
                loadNextPage();
            }
    }

}
