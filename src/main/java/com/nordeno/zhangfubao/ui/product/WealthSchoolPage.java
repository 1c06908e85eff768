/*
 * Shows a full-screen overlay with a banner carousel, a category grid, a recommend grid and a
 * specials list inside a pull-to-refresh layout. buildViews keeps one inflated root across
 * openings, re-adds it, and wires adapters and listeners. onEnterFinished calls loadData, which
 * starts the banner, category and special tasks. Those tasks write into this page's
 * package-visible lists, adapters and views, so buildViews must have set them first.
 * Pull-to-refresh reloads only recommended courses and specials.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.ui.adapter.CategoryAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.RecommendAdapter;
import com.nordeno.zhangfubao.ui.widget.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WealthSchoolPage extends OverlayPage implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private ViewGroup rootView;

    private GridView categoryGrid;

    private GridView recommendGrid;

    ViewGroup recommendDataContainer;

    private ImageButton searchButton;

    private View recommendMoreView;

    SwipeRefreshLayout refreshLayout;

    AutoScrollViewPager bannerPager;
    private CirclePageIndicator pageIndicator;

    private View backButton;

    /**
     * Filled by LoadBannerTask; once it is non-empty, banners are not fetched again while this
     * page object lives.
     */
    List banners = new ArrayList();

    /**
     * The adapters are created with the page, so their items survive reopening, and loadData uses
     * their emptiness to decide what to fetch.
     */
    ObjectListAdapter categoryAdapter = new CategoryAdapter();

    ObjectListAdapter recommendAdapter = new RecommendAdapter();

    /**
     * Cleared and refilled by LoadSpecialTask.prepare; recommendCourses feeds recommendAdapter,
     * and specials become the rows in recommendDataContainer.
     */
    List recommendCourses = new ArrayList();

    List specials = new ArrayList();

    View recommendSection;

    @Override
    protected void initViews() {

    }

    public void showPage() {
        open();
    }

    @Override
    protected void buildViews() {
        // the root view is kept and reused between openings
        if (rootView == null) {
            rootView = (ViewGroup) activity.inflate(R.layout.lo_wealth_school_list);
        }
        // Runs on every opening, and the lookups and listeners below are redone against the same
        // root each time.
        activity.addContentFullScreen(rootView);

        categoryGrid = (GridView) rootView.findViewById(R.id.gv_category);
        recommendGrid = (GridView) rootView.findViewById(R.id.gv_recomment);

        categoryGrid.setAdapter(categoryAdapter);
        recommendGrid.setAdapter(recommendAdapter);

        recommendSection = rootView.findViewById(R.id.vg_recomment);
        recommendDataContainer = (ViewGroup) rootView.findViewById(R.id.vg_recomment_data);
        recommendMoreView = rootView.findViewById(R.id.vg_recomment_more);
        recommendMoreView.setOnClickListener(this);

        searchButton = (ImageButton) rootView.findViewById(R.id.iv_search);

        searchButton.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.zfb_dark_red));
        }

        categoryGrid.setOnItemClickListener(new CategoryClickListener(this));

        recommendGrid.setOnItemClickListener(new RecommendClickListener(this));

        bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewpager);
        // Touching the banner pager disables pull-to-refresh until the finger lifts or the gesture
        // is cancelled.
        bannerPager.setOnTouchListener(new ViewPagerTouchListener(this));
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.pageindicator);

        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
    }

    /**
     * Called by LoadBannerTask after the pager adapter is set. The dot radius is 4 times density,
     * for example 8 px at density 2.0.
     */
    final void setupBannerIndicator() {
        pageIndicator.setViewPager(bannerPager);
        bannerPager.startAutoScroll(AppEnvironment.bannerInterval);
        float density = AppEnvironment.getProxyContext().getContext().getResources().getDisplayMetrics().density;
        pageIndicator.setBackgroundColor(Color.TRANSPARENT);
        pageIndicator.setRadius(4 * density);
        pageIndicator.setPageColor(0xffcdd2d5);
        pageIndicator.setFillColor(0xffffffff);
        pageIndicator.setStrokeColor(Color.TRANSPARENT);
    }

    @Override
    protected void releaseViews() {
        // Detaches the root but keeps it, so the next buildViews reuses it without inflating
        // again.
        activity.removeContentFullScreen(rootView);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * The banner task starts on every call but only fetches while banners is empty. Specials
     * reload only when recommendAdapter is empty, so they are skipped once courses are shown.
     */
    public void loadData() {
        new LoadBannerTask(this).execute();
        // Also reloads when the shared AppData.courseModules is empty, as another user may have cleared
        // it.
        if (categoryAdapter.getItems().isEmpty() || AppData.courseModules.isEmpty()) {
            new LoadCategoryTask(this).execute();
        }
        if (recommendAdapter.getItems().isEmpty()) {
            new LoadSpecialTask(this).execute();
        }
    }

    public boolean isPersistent() {
        return true;
    }

    public boolean isCacheable() {
        return true;
    }

    @Override
    protected void onEnterFinished() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads only recommended courses and specials; LoadSpecialTask stops the
        // spinner in updateUi.
        new LoadSpecialTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        if (searchButton == v) {
            activity.openSearch();
        } else if (backButton == v) {
            activity.goBack();
        } else if (v == recommendMoreView) {
            activity.openRecommendList();
        }
    }

}
