/*
 * Full-screen course search page built on BaseListPage. buildViews inflates the layout and wires
 * the keyword box, back button and search label. A search proceeds only after checkKeyword stores
 * a non-empty trimmed keyword, and resetList then restarts the list. For each page, fillPage
 * queries WealthApi.searchCourses with that keyword and the next page number, reusing one list;
 * CourseLoadTask calls fillPage and then appendResults.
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
import com.nordeno.zhangfubao.ui.adapter.CourseRecommendAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程推荐查询页面
 */
public class SearchCourseFragment extends BaseListPage implements View.OnClickListener {
    private EditText keywordInput;
    private TextView searchInfoView;
    /**
     * Set only by checkKeyword and read by fillPage, so every page fetch uses the last keyword the
     * user submitted.
     */
    private String keyword;
    private View backButton;
    /**
     * One list reused for every page; it is cleared before each fetch, so it holds only the latest
     * page's items.
     */
    private List courses;
    /**
     * Package-visible so CourseKeywordListener can hide the keyboard through it.
     */
    ViewGroup container;

    public SearchCourseFragment() {
    }

    /**
     * Only opens the page; no query runs until a keyword is submitted.
     */
    public void search() {
        open();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        // The view tree is built here rather than in initViews; super.buildViews runs last so the
        // base class sees the fields already set.
        container = (ViewGroup) app.inflate(R.layout.lo_search_course_list);
        app.addContentFullScreen(container);

        keywordInput = (EditText) container.findViewById(R.id.et_search_keyword);
        keywordInput.setOnEditorActionListener(new CourseKeywordListener(this));

        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        searchInfoView = (TextView) container.findViewById(R.id.tv_search_info);
        searchInfoView.setOnClickListener(this);

        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        // Detaches the same container that buildViews added, so the two must stay paired.
        app.removeContentFullScreen(container);
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    public void show() {
        // Existing rows are redrawn after the page is shown again, if an adapter was already
        // created.
        super.show();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // Creates the adapter on first call and returns that same instance afterwards.
        return adapter == null ? adapter = new CourseRecommendAdapter() : adapter;
    }

    @Override
    public void fillPage(PagingState pagingState) {
        if (this.courses == null) {
            this.courses = new ArrayList();
        } else {
            this.courses.clear();
        }

        // The page sent is one more than pagingState.getPage(), so a getPage() of 0 requests page
        // 1.
        Selection selection
                = WealthApi.getInstance().searchCourses(this.courses, pagingState.getPage() + 1,
                keyword);

        pagingState.setList(this.courses);
        // selection.index is what the paging state receives as its page size.
        pagingState.setPageSize(selection.index);
    }

    @Override
    public void appendResults() {
        super.appendResults();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, whichever view was tapped.
        DensityUtils.hideKeyboard(container);

        if (v == backButton) {
            app.goBack();
        } else if (v == searchInfoView) {
            if (checkKeyword()) {
                resetList();
            }
        }
    }

    /**
     * Trims the input and stores it in keyword even when empty. For example, "  fund " is saved as
     * "fund" and returns true, while blank input shows a toast asking for search conditions and
     * returns false.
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
