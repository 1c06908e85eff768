/*
 * Lists the user's buybacks page by page, with a swipe menu on each row; the menu creator, click
 * handler and swipe listener each hold this screen. loadPage fetches rows from WealthApi into a
 * reused list, while investTypes, handed to the adapter, supplies the type names.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.BuyBackAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

public class BuybackListFragment extends BaseListScreen implements View.OnClickListener {
    /**
     * Public, and neither read nor written in this class.
     */
    public int selectedPosition;
    private ViewGroup rootView;
    private View backButton;
    /**
     * The invest types the adapter names each row's type by, filled by LoadRecordsTask; the
     * rows themselves come from loadPage through PagingState.
     */
    List investTypes = new ArrayList();
    /**
     * loadPage reuses this list and clears it before each fetch.
     */
    private List records;

    @Override
    public void loadPage(PagingState state) {
        if(records== null){
            records = new ArrayList();
        }else{
            records.clear();
        }
        Selection selection = WealthApi.getInstance().listMyBuybacks(records, state.getPage() + 1);
        state.setList(records);
        state.setPageSize(selection.index);
    }

    @Override
    public void onItemSelected(Object item) {
    }

    @Override
    public void show() {
        super.show();
        reset();
    }

    @Override
    protected void initViews() {

    }

    /**
     * Starts LoadRecordsTask and opens the page; show resets the list, on opening and on
     * every return.
     */
    public void reload() {
        new LoadRecordsTask(this).execute();
        open();
    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) app.inflate(R.layout.lo_product_buyback_list);
        app.addContentFullScreen(rootView);
        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        super.buildViews();
        // The swipe setup follows super.buildViews and casts listView, so the layout's list must
        // be a SwipeMenuListView or the cast throws ClassCastException.
        DeleteMenuCreator menuCreator = new DeleteMenuCreator(this);
        ((SwipeMenuListView) listView).setMenuCreator(menuCreator);
        ((SwipeMenuListView) listView).setOnMenuItemClickListener(new MenuItemClickHandler(this));
        ((SwipeMenuListView) listView).setOnSwipeListener(new BuybackSwipeListener(this));
    }

    @Override
    protected void releaseViews() {
        app.removeContentFullScreen(rootView);
        super.releaseViews();
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    protected void setupDivider() {
        if (listView != null) {
            // The 5dp is rounded to whole pixels.
            listView.setDividerHeight(DensityUtils.dpToPx(5f));
        }
    }

    @Override
    protected void onPostShow() {
        // Redraws the rows after each showing.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // investTypes is created with the screen, so it already exists when the adapter is built.
        return new BuyBackAdapter(investTypes);
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a listener in this class.
        if (v == backButton) {
            app.goBack();
        }
    }

}
