/*
 * Lists the user's published releases in a full-screen overlay over a swipe-menu list. loadPage
 * fetches one page into the reused releases list, asking for the state's page plus one and sizing
 * the page by the answer's index. After the base class builds the list, buildViews attaches a menu
 * creator, a menu click listener that deletes a row through DeleteReleaseTask, and a swipe
 * listener. Tapping a row opens its product unless productId is 0.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.ProductRelease;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.ReleaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布的投资列表
 */
public class ReleaseListPage extends BaseListScreen implements View.OnClickListener {
    private ViewGroup container;
    private View backButton;
    private List releases;
    //用户删除的position
    public int selectedPosition;

    private void refreshPage() {
        reset();
    }

    @Override
    public void loadPage(PagingState pagingState) {
        // The list instance is reused and emptied, so the state always holds this same list.
        if(releases == null) {
            releases = new ArrayList();
        } else {
            releases.clear();
        }
        // Asks for one past the state's page; with getPage() at 0, the request is for page 1.
        Selection selection = WealthApi.getInstance().listMyProductReleases(releases, pagingState.getPage() + 1);
        pagingState.setList(releases);
        // The page size comes from the index field of the answer.
        pagingState.setPageSize(selection.index);
    }

    @Override
    protected void initViews() {
    }
    
    public void reloadData() {
        open();
    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) activity
                .inflate(R.layout.lo_release_list);
        activity.addContentFullScreen(container);
        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        super.buildViews();
        // The menu setup goes after super.buildViews, which assigns listView; the layout must hold
        // a SwipeMenuListView or the cast fails.
        ReleaseMenuCreator creator = new ReleaseMenuCreator(this);
        ((SwipeMenuListView) listView).setMenuCreator(creator);
        ((SwipeMenuListView) listView).setOnMenuItemClickListener(new ReleaseMenuItemClickListener(this));
        ((SwipeMenuListView) listView).setOnSwipeListener(new ReleaseSwipeListener(this));
    }

    @Override
    protected void releaseViews() {
        activity.removeContentFullScreen(container);
        super.releaseViews();
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    protected void onEnterFinished() {
        refreshPage();
    }

    @Override
    protected void setupDivider() {
        if(listView != null) {
            // Puts 5 dp, converted to pixels, between rows; nothing is set while listView is null.
            listView.setDividerHeight(DensityUtils.dpToPx(5f));
        }
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        return new ReleaseListAdapter();
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onItemSelected(Object item) {
        ProductRelease product = (ProductRelease) item;
        // A zero productId stops here with a toast instead of opening product 0.
        if(product.productId == 0L) {
            activity.showToast("产品未上架");
            return;
        }
        activity.openProduct(product.productId);
    }

    @Override
    public void onClick(View view) {
        if(view == backButton) {
            activity.goBack();
        }
    }
}
