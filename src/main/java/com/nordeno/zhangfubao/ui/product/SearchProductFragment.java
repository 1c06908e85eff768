/*
 * Full-screen product search with a keyword box and three filter conditions (subscription amount,
 * deadline, profit) shown in a list header. Tapping a filter label sets pickerType and either
 * opens a ChooseDialog over the cached AppData conditions or, when that list is empty, starts
 * PickerLoadTask, which calls showPicker afterwards. The picker listeners write the chosen
 * categoryId into subscribeValue, deadlineValue or profitValue. loadPage then sends these with the
 * keyword to WealthApi.searchProducts.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.ProductListAdapter;
import com.nordeno.zhangfubao.ui.widget.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchProductFragment extends BaseListScreen implements View.OnClickListener {
    /**
     * Package-visible so ProductKeywordListener can hide the keyboard through it.
     */
    ViewGroup container;
    private EditText keywordInput;
    private TextView searchProductView;
    /**
     * Set by checkKeyword and read by loadPage; it may be empty when a filter is set.
     */
    private String keyword;
    private View backButton;
    private View headerView;
    /**
     * One list reused for every page and cleared before each fetch.
     */
    private List products;

    /**
     * The three filter labels and their option and value fields are written by the picker
     * listeners.
     */
    TextView subscribeView;
    Channel subscribeOption;
    /**
     * 0 means no subscription filter; checkKeyword treats all three values at 0 as no condition.
     */
    int subscribeValue;

    TextView deadlineView;
    Channel deadlineOption;
    int deadlineValue;

    TextView profitView;
    Channel profitOption;
    /**
     * 1 is subscribe, 2 is profit and 3 is deadline. onClick sets it before showPicker reads it,
     * whether directly or through PickerLoadTask.
     */
    private int pickerType;
    int profitValue;

    /**
     * Passed to ProductListAdapter when the adapter is created.
     */
    private ValueCallback filter;
    public int categoryId;

    public SearchProductFragment() {
    }

    final void showPicker() {
        // Any other pickerType, including the initial 0, opens no dialog.
        switch (pickerType) {
            case 1: // subscribe
                ChooseDialog.show(app.getContext(), AppData.amountConditions, new SubscribePickerListener(this));
                break;
            case 2: // profit
                ChooseDialog.show(app.getContext(), AppData.profitConditions,
                        new ProfitPickerListener(this));
                break;
            case 3: // deadline
                ChooseDialog.show(app.getContext(), AppData.deadlineConditions, new DeadlinePickerListener(this));
                break;
        }
    }

    /**
     * Changes the list mode and opens the page in one step.
     */
    public void setFilter(ValueCallback filter, int categoryId) {
        this.filter = filter;
        adapter = null;
        this.categoryId = categoryId;
        open();
    }

    /**
     * A plain search opens the page with no callback and categoryId 0.
     */
    public void search() {
        setFilter(null, 0);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) app.inflate(R.layout.lo_search_product_list);
        app.addContentFullScreen(container);

        keywordInput = (EditText) container.findViewById(R.id.et_search_keyword);
        keywordInput.setOnEditorActionListener(new ProductKeywordListener(this));

        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        searchProductView = (TextView) container.findViewById(R.id.tv_search_product);
        searchProductView.setOnClickListener(this);

        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(container);
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    public void onItemSelected(Object data) {
    }

    @Override
    protected void setupDivider() {
        // The filter labels live in a header inflated here and added to the list, so they exist
        // only after setupDivider has run. The picker listeners later write text into these views.
        headerView =
                app.getActivity().getLayoutInflater().inflate(R.layout.lo_search_product_keywords, null);
        subscribeView = (TextView)headerView.findViewById(R.id.tv_subscribe);
        deadlineView = (TextView)headerView.findViewById(R.id.tv_deadline);
        profitView = (TextView)headerView.findViewById(R.id.tv_profit);

        listView.addHeaderView(headerView);

        subscribeView.setOnClickListener(this);
        profitView.setOnClickListener(this);
        deadlineView.setOnClickListener(this);

        if (listView != null) {
            listView.setDividerHeight(DensityUtils.dpToPx(5));
        }
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // setFilter drops the adapter, so each opening gets one with its own callback and mode.
        return adapter == null ? adapter = new ProductListAdapter(filter, categoryId) : adapter;
    }

    @Override
    public void loadPage(PagingState pagingState) {
        if (this.products == null) {
            this.products = new ArrayList();
        } else {
            this.products.clear();
        }

        // Unset filters go out as the string "0". For example, a deadline option with categoryId 3
        // and no other filters sends "0", "3", "0" for subscribe, deadline and profit.
        Selection selection
                = WealthApi.getInstance().searchProducts(this.products, pagingState.getPage() + 1,
                keyword, String.valueOf(subscribeValue), String.valueOf(deadlineValue), String.valueOf(profitValue));
        pagingState.setList(this.products);
        // selection.index becomes the paging state's page size.
        pagingState.setPageSize(selection.index);
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, including filter taps.
        DensityUtils.hideKeyboard(container);

        if (v == backButton) {
            app.goBack();
        } else if (v == searchProductView) {
            if (checkKeyword()) {
                reset();
            }
        } else if (v == subscribeView) {
            // pickerType must be set before PickerLoadTask starts, because its updateUi calls
            // showPicker, which reads it.
            pickerType = 1;
            if (AppData.amountConditions.isEmpty()) {
                new PickerLoadTask(this).execute();
            } else {
                showPicker();
            }
        } else if (v == deadlineView) {
            // The deadline picker is code 3, not 2; 2 belongs to profit.
            pickerType = 3;
            if (AppData.deadlineConditions.isEmpty()) {
                new PickerLoadTask(this).execute();
            } else {
                showPicker();
            }
        } else if (v == profitView) {
            pickerType = 2;
            if (AppData.profitConditions.isEmpty()) {
                new PickerLoadTask(this).execute();
            } else {
                showPicker();
            }
        }
    }

    /**
     * Stores the trimmed keyword before testing it.
     */
    public boolean checkKeyword() {
        keyword = keywordInput.getText().toString().trim();

        if (StringUtils.isEmpty(keyword)) {
            // An empty keyword is accepted when any filter is set. For example, keyword "" with
            // profitValue 2 returns true, and loadPage then searches with an empty keyword.
            if ((subscribeValue == 0) && (deadlineValue == 0) && (profitValue == 0)) {
                app.showToast("请输入搜索条件");
                return false;
            }
        }

        return true;
    }
}
