/*
 * Full-screen article search page built on BaseListScreen. buildViews inflates the layout and
 * wires the keyword box, back button and search label. A search runs only after checkKeyword
 * stores a non-empty trimmed keyword, and reset then restarts the list. For each page, loadPage
 * queries WealthApi.searchInformation with that keyword and the next page number, filling one
 * reused list.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.SearchInfoListAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoFragment extends BaseListScreen implements View.OnClickListener {
    private EditText keywordInput;
    private TextView searchInfoView;
    /**
     * Written by checkKeyword and read by loadPage, so fetches use the last validated keyword.
     */
    private String keyword;
    private View backButton;
    /**
     * Cleared before every fetch, so it only ever holds the current page's articles.
     */
    private List articles;
    /**
     * Package-visible so InfoKeywordListener can hide the keyboard through it.
     */
    ViewGroup container;

    public SearchInfoFragment() {
    }

    public void search() {
        open();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        // The view tree is built here; super.buildViews runs last so the base class sees these
        // fields.
        container = (ViewGroup) app.inflate(R.layout.lo_search_info_list);
        app.addContentFullScreen(container);

        keywordInput = (EditText) container.findViewById(R.id.et_search_keyword);
        keywordInput.setOnEditorActionListener(new InfoKeywordListener(this));

        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        searchInfoView = (TextView) container.findViewById(R.id.tv_search_info);
        searchInfoView.setOnClickListener(this);

        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        // Detaches the container added in buildViews.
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
        // Rows are separated by a 5 dp gap once the list view exists.
        if (listView != null) {
            listView.setDividerHeight(DensityUtils.dpToPx(5));
        }
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // The adapter is built once and reused on later calls.
        return adapter == null ? adapter = new SearchInfoListAdapter() : adapter;
    }

    @Override
    public void loadPage(PagingState pagingState) {
        if (this.articles == null) {
            this.articles = new ArrayList();
        } else {
            this.articles.clear();
        }

        // If getPage() returns 2, page 3 is requested.
        Selection selection = WealthApi.getInstance().searchInformation(this.articles,
                pagingState.getPage() + 1, this.keyword);
        pagingState.setList(this.articles);
        // The page size the paging state receives comes from selection.index.
        pagingState.setPageSize(selection.index);
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onClick(View v) {
        // Any click first hides the keyboard.
        DensityUtils.hideKeyboard(container);

        if (v == backButton) {
            app.goBack();
        } else if (v == searchInfoView) {
            if (checkKeyword()) {
                reset();
            }
        }
    }

    /**
     * Saves the trimmed input before testing it. For example, "  tax " becomes "tax" and returns
     * true, while whitespace alone shows a toast asking for search conditions and returns false.
     */
    public boolean checkKeyword() {
        keyword = keywordInput.getText().toString().trim();

        if (StringUtils.isEmpty(keyword)) {
            app.showToast("请输入搜索条件");

            return false;
        }

        return true;
    }
}
