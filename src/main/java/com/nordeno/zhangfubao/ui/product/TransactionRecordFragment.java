/*
 * Lists the schedule records of one product. setRecordProduct stores the product and opens the
 * screen, and show resets the list. loadPage fetches the records for that product's id into a
 * reused list and takes the page size from the response. The screen asks for enter and exit
 * animations and draws no custom divider.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.TransactionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordFragment extends BaseListScreen implements
        View.OnClickListener {

    private View backButton;
    private ViewGroup container;
    private Product recordProduct;
    private List recordList;

    /**
     * Use this rather than open alone, because loadPage reads recordProduct.productId.
     */
    public void setRecordProduct(Product recordProduct) {
        this.recordProduct = recordProduct;
        open();
    }

    public void loadPage(PagingState paging) {
        if (recordList == null) {
            recordList = new ArrayList();
        } else {
            recordList.clear();
        }

        Selection response = WealthApi.getInstance().listProductSchedule(recordList, recordProduct.productId);

        paging.setList(recordList);
        // The page size comes from the response's index field.
        paging.setPageSize(response.index);
    }

    public void onItemSelected(Object object) {
    }

    protected void initViews() {

    }

    public boolean hasEnterAnimation() {
        return true;
    }

    public void show() {
        super.show();
        // Reloads on every show, the first one included.
        reset();
    }

    public boolean hasExitAnimation() {
        return true;
    }

    protected void buildViews() {
        container = (ViewGroup) host.inflate(R.layout.lo_product_transaction_record_list);
        host.addContentFullScreen(container);
        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        super.buildViews();
    }

    protected void releaseViews() {
        host.removeContentFullScreen(container);
    }

    protected View getRootView() {
        return container;
    }

    protected void onEnterFinished() {
    }

    protected void setupDivider() {
        // do nothing
    }

    protected ObjectListAdapter createAdapter() {
        // Creates the adapter once and returns the same one on later calls.
        if (adapter == null) {
            adapter = new TransactionListAdapter();
        }
        return adapter;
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
