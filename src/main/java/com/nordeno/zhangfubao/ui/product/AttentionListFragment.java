/*
 * Lists the products the user follows in a paged list with a back button. The base list screen
 * drives paging: loadPage fills a reused list from the API for the requested page and reports a
 * page size. Both onEnterFinished and onPostShow restart the list through reset. buildViews
 * inflates and attaches the layout before handing over to the base class, and releaseViews
 * detaches it.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.ProductListAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseListScreen implements
        View.OnClickListener {

    private View backButton;

    private ViewGroup container;

    private List attentionList;

    private void refreshList() {
        reset();
    }

    /**
     * Makes the API call synchronously into attentionList, which is cleared rather than replaced,
     * so paging receives the same list object on every load. The request asks for paging.getPage()
     * + 1, so page 0 is sent as 1.
     */
    public void loadPage(PagingState paging) {
        if (attentionList == null) {
            attentionList = new ArrayList();
        } else {
            attentionList.clear();
        }

        Selection response = WealthApi.getInstance().listAttentionProducts(attentionList, paging.getPage() + 1);
        paging.setList(attentionList);
        // The page size comes from the response's index field, not from the length of the list.
        paging.setPageSize(response.index);
    }

    public void onItemSelected(Object object) {
    }

    protected void initViews() {
    }

    public void reload() {
        open();
    }

    protected void buildViews() {
        container = (ViewGroup) host.inflate(R.layout.lo_attention_list);
        host.addContentFullScreen(container);

        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        // The layout is inflated and attached before the base class builds, so getRootView already
        // returns it then.
        super.buildViews();
    }

    protected void releaseViews() {
        host.removeContentFullScreen(container);
        super.releaseViews();
    }

    protected View getRootView() {
        return container;
    }

    protected void onEnterFinished() {
        refreshList();
    }

    protected void setupDivider() {
        if (listView != null) {
            listView.setDividerHeight(DensityUtils.dpToPx(8));
        }
    }

    protected void onPostShow() {
        refreshList();
    }

    protected ObjectListAdapter createAdapter() {
        return new ProductListAdapter();
    }

    public void applyPage() {
        super.applyPage();
    }

    public void onClick(View v) {
        if (v == backButton) {
            host.goBack();
        }
    }
}
