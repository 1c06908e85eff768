/*
 * Paged list screen of buyback entries, built on BaseListScreen. Each showing resets the list, and
 * loadPage fetches one page through WealthApi. The adapter names rows using investTypes, which
 * BuybackListTask refills when refresh is called. A release button opens the release flow for
 * logged-in users and otherwise asks for login first. After the enter animation, a one-time
 * introduction popup may appear, tracked in PrefsHelper.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.PrefsHelper;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.SecondhandBuyBackAdapter;
import com.nordeno.zhangfubao.ui.dialog.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class BuybackListPage extends BaseListScreen implements View.OnClickListener {
    private ViewGroup root;

    private View releaseView, backView;
    private List buybackList;


    @Override
    protected void initViews() {
    }


    private void reloadList() {
        this.reset();
    }

    @Override
    public void show() {
        super.show();
        // The list is reset after super.show(), on every showing rather than only the first.
        this.reloadList();
    }

    public void refresh() {
        // The invest-type reload starts before open(); the task changes no UI, so the two do not
        // wait on each other.
        new BuybackListTask(this).execute();
        this.open();
    }


    @Override
    protected void buildViews() {
        root = (ViewGroup) app.inflate(R.layout.lo_buyback_list);
        app.addContentFullScreen(root);

        backView = root.findViewById(R.id.goback);
        backView.setOnClickListener(this);

        releaseView = root.findViewById(R.id.tv_release);

        releaseView.setOnClickListener(this);

        // root is assigned before the base buildViews runs, so getRootView() already returns the
        // inflated layout during the base setup.
        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        this.app.removeContentFullScreen(this.root);
        super.releaseViews();
    }

    @Override
    protected View getRootView() {
        return root;
    }

    @Override
    protected void onEnterFinished() {
        // The list loads in show(), which runs on every showing.
        // Show the one-time introduction popup
        if(PrefsHelper.shouldShowBuybackPopup()){
            new PopupDialog(R.layout.dlg_lo_buyback_popup).show();
            // Storing 1 clears the flag checked above, so the popup appears at most once while
            // that preference is kept.
            PrefsHelper.setBuybackSpecPopup(1);
        }
    }

    @Override
    protected void setupDivider() {
        if (listView != null) {
            // 5 dp is converted to pixels so the gap between rows has the same physical size on
            // every screen density.
            listView.setDividerHeight(DensityUtils.dpToPx(5.0f));
        }
    }

    @Override
    protected void onPostShow() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The adapter and BuybackListTask share this one list instance. Clearing and refilling it in
     * the task changes what the adapter reads without building a new adapter.
     */
    List investTypes = new ArrayList();

    @Override
    protected ObjectListAdapter createAdapter() {
        return new SecondhandBuyBackAdapter(investTypes);
    }

    @Override
    protected void applyPage() {
        super.applyPage();
    }


    @Override
    public void loadPage(PagingState state) {
        // One list instance is reused: it is cleared and refilled on each call before being handed
        // to state.
        if (buybackList == null)
            this.buybackList = new ArrayList();
        else
            buybackList.clear();

        // PagingState pages are zero-based while the request is one-based, so page 0 asks for page
        // 1.
        Selection s = WealthApi.getInstance().listBuybacks(buybackList, state.getPage() + 1);
        state.setList(buybackList);
        // The selection's index field is stored as the page size.
        state.setPageSize(s.index);
    }

    @Override
    public void onItemSelected(Object item) {

    }

    @Override
    public void onClick(View v) {
        if (v == this.backView) {
            app.goBack();
        }

        // This is not an else-if after the back check, but the two views differ, so at most one
        // branch acts.
        if (v == this.releaseView) {
            if (!Globals.loggedIn) {
                this.app.showToast("\u60A8\u5C1A\u672A\u767B\u5F55,\u8BF7\u5148\u767B\u5F55");
                // After login, CloseAfterLoginListener sends the app back.
                this.app.requireLogin(new CloseAfterLoginListener(this));
            } else {
                this.app.openRelease(2);
            }
        }
    }
}
