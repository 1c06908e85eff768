/*
 * Shows a paged list of courses filtered by a category and a type chosen from two popups.
 * setCourseModule stores the category and opens the page. onEnterFinished then runs loadCourses,
 * which starts LoadCoursesTask, and that task ends in applySelection and a list reset. fillPage
 * answers each page request by querying with selectedCategoryId and selectedTypeId. The popup
 * listeners in this package write the package-visible fields (category, ids, names, buttons,
 * courses) directly and then call resetList, so those fields are shared state between the panel
 * and its listeners.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.CourseRecommendAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

public class CourseListPanel extends BaseListPage implements
        View.OnClickListener {
    /**
     * These are the category and type ids sent with every page query. setCourseModule,
     * applySelection and the pick listeners write them.
     */
    int selectedCategoryId;
    int selectedTypeId;
    /**
     * One raw list is reused for every page: fillPage clears and refills it rather than
     * allocating, and the pick listeners clear it before a reset. It is null until the first page.
     */
    List courses;
    CourseModule category;
    String categoryName;
    String typeName;

    private ViewGroup container;
    Button categoryButton;
    Button typeButton;
    private ImageButton searchButton;
    private View backView;
    private ViewGroup categoryContainer;
    private ViewGroup typeContainer;

    private void loadCourses() {
        // Sub-categories load only when the category list in AppData is non-empty; the first page
        // is then fetched in applySelection, once the type is set. Otherwise the selection buttons
        // keep their current text.
        if (!AppData.courseModules.isEmpty()) {
            new LoadCoursesTask(this).execute();
            return;
        }

        // When no categories are cached, a reset happens only if the adapter holds no items, so
        // rows already shown survive re-entry.
        if (adapter.getItems().isEmpty()) {
            if (courses != null) {
                courses.clear();
            }

            resetList();
        }
    }

    /**
     * Shows the current category and defaults the type to its first sub-category, then reloads the
     * list from the first page for that selection. With no sub-categories, the previous type id and
     * name stay as they were.
     */
    final void applySelection() {
        categoryButton.setText(category.name);
        this.categoryName = this.category.name;
        if (!this.category.items.isEmpty()) {
            Channel ch = (Channel) this.category.items.get(0);
            this.selectedTypeId = ch.categoryId;
            typeButton.setText(ch.name);
            this.typeName = ch.name;
        }
        resetList();
    }

    /**
     * The category must be non-null because its id is read at once; the list is not loaded here
     * but from onEnterFinished through loadCourses.
     */
    public void setCourseModule(CourseModule category) {
        this.category = category;
        selectedCategoryId = this.category.categoryId;
        open();
    }

    @Override
    public void fillPage(PagingState page) {
        if (this.courses == null) {
            this.courses = new ArrayList();
        } else {
            this.courses.clear();
        }

        // PagingState counts pages from 0 and the query is sent page + 1, so page 0 requests page
        // 1. The call fills courses with the results and returns a Selection whose index field
        // becomes the page size.
        Selection selection = WealthApi.getInstance().listCoursesByModule(
                this.courses, this.selectedCategoryId, this.selectedTypeId,
                page.getPage() + 1);
        page.setList(this.courses);
        page.setPageSize(selection.index);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) app.inflate(R.layout.lo_course_list);
        app.addContentFullScreen(container);

        categoryContainer = (ViewGroup) container
                .findViewById(R.id.vg_info_category);
        typeContainer = (ViewGroup) container.findViewById(R.id.vg_info_type);
        categoryButton = (Button) container.findViewById(R.id.btn_info_category);

        typeButton = (Button) container.findViewById(R.id.btn_info_type);
        categoryButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
        categoryContainer.setOnClickListener(this);
        typeContainer.setOnClickListener(this);

        searchButton = (ImageButton) container.findViewById(R.id.iv_search);
        searchButton.setOnClickListener(this);

        backView = container.findViewById(R.id.goback);
        backView.setOnClickListener(this);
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
    public void show() {
        super.show();
        // adapter can still be null when show runs, so the refresh is guarded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEnterFinished() {
        loadCourses();
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // An existing adapter is reused, so the panel keeps one adapter instance across rebuilds.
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
        if (view == backView) {
            app.goBack();
        } else if (view == categoryContainer || view == categoryButton) {
            categoryButton.setSelected(true);
            // The grid is dimmed to half opacity while a popup is open; the matching dismiss or
            // pick listener sets it back to 1.0.
            app.getPopup().setViewAlpha(gridView, 0.5f);
            // The category popup lists AppData.courseModules anchored at the category row, slides
            // in with the left animation style, and is given the current category name.
            app.showPopup(AppData.courseModules, categoryContainer,
                    new CategoryPickListener(this),
                    new CategoryDismissListener(this), R.style.popup_anim_left,
                    categoryName);
        } else if (view == searchButton) {
            app.openSearch();
        } else if (view == typeContainer || view == typeButton) {
            typeButton.setSelected(true);
            app.getPopup().setViewAlpha(gridView, 0.5f);
            // The type popup lists the current category's sub-categories, so category must already
            // be set when the type row is clicked.
            app.showPopup(category.items, typeContainer,
                    new TypePickListener(this), new TypeDismissListener(this),
                    R.style.popup_anim_right, typeName);
        }

    }

}
