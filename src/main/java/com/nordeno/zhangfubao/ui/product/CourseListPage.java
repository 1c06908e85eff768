/*
 * Lists one specialist's courses in a full-screen overlay built on BaseListPage. setSpecialistId
 * stores the id and opens the page, and resetList starts loading when entering finishes. fillPage
 * fetches the specialist's courses into the reused courses list and hands that list to the paging
 * state. createAdapter keeps a single CourseRecommendAdapter, so resetList and buildViews clear
 * and reuse it rather than swapping in a new one.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.ui.adapter.CourseRecommendAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

/**
 * A specialist's courses, loaded through BaseListPage.
 */
public class CourseListPage extends BaseListPage implements View.OnClickListener {
    private ViewGroup container;
    private List courses;
    private ImageButton searchButton;
    private View backButton;

    private long specialistId;

    private void reloadCourses() {
        resetList();
    }

    /**
     * The id must be set before open, because fillPage reads it when the list loads.
     */
    public void setSpecialistId(long specialistId) {
        this.specialistId = specialistId;
        open();
    }

    @Override
    public void fillPage(PagingState pagingState) {
        // The same list instance is reused and emptied, so a list handed to an earlier state is
        // cleared as well.
        if (courses == null) {
            courses = new ArrayList();
        } else {
            courses.clear();
        }
        // listCourses fills courses in place, and its return value is not used.
        WealthApi.getInstance().listCourses(specialistId, courses);
        pagingState.setList(courses);
        // One answer holds all the specialist's courses, so no further page is asked for.
        pagingState.setPageSize(0);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) activity
                .inflate(R.layout.lo_recomment_course_list);
        activity.addContentFullScreen(container);
        searchButton = (ImageButton) container.findViewById(R.id.iv_search);
        // Search opens the search screen and back calls goBack, both through onClick.
        searchButton.setOnClickListener(this);
        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        activity.removeContentFullScreen(container);
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    public void show() {
        // Redraws the rows each time the page is shown; adapter can still be null if no views have
        // been built yet.
        super.show();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEnterFinished() {
        reloadCourses();
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // Returns the existing adapter when there is one, so the grid gets the same instance every
        // time.
        if (adapter == null) {
            adapter = new CourseRecommendAdapter();
        }
        return adapter;
    }

    @Override
    public void appendResults() {
        super.appendResults();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            activity.goBack();
        } else if (view == searchButton) {
            activity.openSearch();
        }
    }
}
