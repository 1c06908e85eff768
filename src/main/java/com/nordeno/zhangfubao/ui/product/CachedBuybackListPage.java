/*
 * Shows the buyback list from AppData.messages in a full-screen overlay with back and release
 * buttons. loadBuybacks starts BuybackLoadTask to refill the shared investTypes list, then opens
 * the page. When entering finishes, reset reloads the list, and loadPage hands over
 * AppData.messages as one page sized to its length. The release button opens the release screen
 * for a logged-in user; otherwise it shows a toast and asks for a login, and LoginCloseCallback
 * then calls goBack.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.SecondhandBuyBackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手物品列表
 * The buyback list as held in AppData.messages, all on one page; the release button needs a login.
 */
public class CachedBuybackListPage extends BaseListScreen implements View.OnClickListener {
    private ViewGroup container;
    private View backButton;
    private View releaseButton;

    /**
     * The invest types the adapter names rows by. Shared with BuybackLoadTask and the
     * adapter, so it must stay the same list instance; reassigning it would detach the adapter from
     * loaded data.
     */
    List investTypes = new ArrayList();

    private void refreshPage() {
        reset();
    }

    @Override
    public void loadPage(PagingState pagingState) {
        // The page list is the AppData.messages list itself and the page size is its current
        // length, so an empty list gives size 0.
        pagingState.setList(AppData.messages);
        pagingState.setPageSize(AppData.messages.size());
    }

    @Override
    protected void initViews() {
    }

    public void loadBuybacks() {
        // The task is started first, and open follows without this method waiting on it.
        new BuybackLoadTask(this).execute();
        open();
    }

    @Override
    protected void buildViews() {
        // The container is inflated and added first, and getRootView returns it, so it is in place
        // before super.buildViews runs.
        container = (ViewGroup) activity
                .inflate(R.layout.lo_buyback_list);
        activity.addContentFullScreen(container);
        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        releaseButton = container.findViewById(R.id.tv_release);
        releaseButton.setOnClickListener(this);
        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        // Removes the container before the base class releases its own views.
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
        // Puts 5 dp, converted to pixels, between rows; nothing is set while listView is null.
        if(listView != null) {
            listView.setDividerHeight(DensityUtils.dpToPx(5f));
        }
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // Passes the shared investTypes instance, so rows see types that are loaded into the same
        // list later.
        return new SecondhandBuyBackAdapter(investTypes);
    }

    @Override
    protected void applyPage() {
        super.applyPage();
    }

    @Override
    public void onClick(View view) {
        if(view == backButton) {
            activity.goBack();
        }
        if(view == releaseButton) {
            // A logged-in user goes straight to the release screen with argument 2. Anyone else
            // gets a toast and a login prompt whose callback calls goBack.
            if(Globals.loggedIn) {
                activity.openRelease(2);
            } else {
                activity.showToast("您尚未登录,请先登录");
                activity.requireLogin(new LoginCloseCallback(this));
            }
        }
    }

    @Override
    public void onItemSelected(Object item) {

    }

}
