/*
 * Lists the user's invitations in a full-screen overlay, with two tabs that switch between status
 * filters. loadPage fetches one page for the current statusFilter into the reused inviteList. It
 * asks for the state's page number plus one and takes the page size from the answer's index.
 * Switching tabs changes statusFilter and the button selection, then reset reloads from the start.
 * Tapping invite sets needsRefresh before opening the invite screen, so a later show reloads the
 * list.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.RecommendListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请列表
 */
public class InviteListPage extends BaseListScreen implements View.OnClickListener {
    private ViewGroup container;
    private View backButton;

    private TextView inviteButton;

    private ViewGroup registeredTab;
    private Button registeredButton;
    private ViewGroup unregisteredTab;
    private Button unregisteredButton;

    private List inviteList;

    /**
     * Set when the invite screen is opened, and not cleared anywhere in this class, so every show
     * after that calls reset.
     */
    private boolean needsRefresh = false;

    /**
     * Status sent with each list request: "1" for the registered tab, the default, and "2" for the
     * unregistered tab.
     */
    private String statusFilter = "1";

    private void refreshPage() {
        reset();
    }

    @Override
    public void loadPage(PagingState pagingState) {
        // The list instance is reused and emptied instead of replaced, so the state always holds
        // this same list.
        if (inviteList == null) {
            inviteList = new ArrayList();
        } else {
            inviteList.clear();
        }
        // Asks for the page after the state's current one; with getPage() at 0, the request is for
        // page 1.
        Selection selection = WealthApi.getInstance().listMyRecommends(inviteList, pagingState.getPage() + 1, statusFilter);
        pagingState.setList(inviteList);
        // The page size is taken from the index field of the answer.
        pagingState.setPageSize(selection.index);
    }

    @Override
    protected void initViews() {
    }
    
    public void reloadData() {
        open();
    }

    @Override
    protected void buildViews() {
        container = (ViewGroup) activity
                .inflate(R.layout.lo_recomment_list);
        activity.addContentFullScreen(container);
        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        inviteButton = (TextView) container.findViewById(R.id.tv_invite);
        inviteButton.setOnClickListener(this);
        unregisteredTab = (ViewGroup) container.findViewById(R.id.vg_no_register);
        unregisteredTab.setOnClickListener(this);
        unregisteredButton = (Button) container.findViewById(R.id.btn_no_register);
        registeredTab = (ViewGroup) container.findViewById(R.id.vg_registered);
        registeredTab.setOnClickListener(this);
        registeredButton = (Button) container.findViewById(R.id.btn_registered);
        // The registered button starts selected, matching the initial statusFilter of "1".
        registeredButton.setSelected(true);
        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        activity.removeContentFullScreen(container);
        super.releaseViews();
    }

    @Override
    protected View getRootView() {
        return container;
    }

    @Override
    public void show() {
        super.show();
        // Reloads only after the invite screen has been opened from here.
        if(needsRefresh) {
            reset();
        }
    }

    @Override
    protected void onEnterFinished() {
        refreshPage();
    }

    @Override
    protected void setupDivider() {
        if(listView != null) {
            // Puts 0.6 dp, converted to pixels, between rows; nothing is set while listView is
            // null.
            listView.setDividerHeight(DensityUtils.dpToPx(0.6f));
        }
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        return new RecommendListAdapter();
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onItemSelected(Object item) {

    }

    @Override
    public void onClick(View view) {
        if(view == backButton) {
            activity.goBack();
        } else if (view == inviteButton) {
            needsRefresh = true;
            activity.openInvite();
        } else if(view == registeredTab) {
            // The filter is set before reset so that the reload uses the new tab's status; the
            // same order holds for the other tab.
            statusFilter = "1";
            registeredButton.setSelected(true);
            unregisteredButton.setSelected(false);
            reset();
        } else if(view == unregisteredTab) {
            statusFilter = "2";
            unregisteredButton.setSelected(true);
            registeredButton.setSelected(false);
            reset();
        }
    }
}
