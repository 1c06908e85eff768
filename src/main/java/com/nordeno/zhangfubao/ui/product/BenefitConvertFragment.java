/*
 * Shows the cached AppData.accounts as a single page of benefit transfers. A tap opens the item's
 * detail view, and a release button leads to the release page for a logged-in user. loadPage takes
 * the whole cached list at once, so no network call happens here. show and onEnterFinished reset
 * the list, while onPostShow only asks the adapter to redraw. Tapping release while logged out
 * shows a toast and asks for login with a LoginCallback.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.ui.adapter.BenefitConvertAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.util.DensityUtils;

public class BenefitConvertFragment extends BaseListScreen implements
        View.OnClickListener {

    private ViewGroup container;

    private View backButton;
    private TextView releaseButton;

    private void refreshList() {
        reset();
    }

    /**
     * Hands over the shared list itself and uses its size as the page size; an empty list gives a
     * page size of 0.
     */
    public void loadPage(PagingState paging) {
        paging.setList(AppData.accounts);
        paging.setPageSize(AppData.accounts.size());
    }

    public void onItemSelected(Object object) {
        // The cast assumes every item in AppData.accounts is a BenefitTransfer; any other type
        // throws ClassCastException.
        BenefitTransfer item = (BenefitTransfer) object;
        host.openBenefitDetail(item);
    }

    public void show() {
        super.show();
        reset();
    }

    protected void initViews() {
    }

    public void reload() {
        open();
    }

    protected void buildViews() {
        container = (ViewGroup) host
                .inflate(R.layout.lo_benefit_convert_list);
        host.addContentFullScreen(container);

        backButton = container.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        releaseButton = (TextView) container.findViewById(R.id.tv_release);
	    releaseButton.setOnClickListener(this);

        super.buildViews();
    }

    protected void releaseViews() {
        host.removeContentFullScreen(container);
        super.releaseViews();
    }

    protected View getRootView() {
        return container;
    }

    protected void onEnterFinished() {
        refreshList();
    }

    protected void setupDivider() {
        if (listView != null) {
            listView.setDividerHeight(DensityUtils.dpToPx(5));
        }
    }

    protected void onPostShow() {
        // Redraws from the data already held, without loading it again.
        adapter.notifyDataSetChanged();
    }

    protected ObjectListAdapter createAdapter() {
        return new BenefitConvertAdapter();
    }

    public void applyPage() {
        super.applyPage();
    }

    public void onClick(View v) {
        if (v == backButton) {
            host.goBack();
        } else if (v == releaseButton) {
	        // check user login state
	        if (!Globals.loggedIn) {
		        host.showToast("您尚未登录,请先登录");
		        // Once login is confirmed, LoginCallback only returns to the previous page; it
		        // does not open the release page.
		        host.requireLogin(new LoginCallback(this));
	        } else {
		        host.openRelease(1);
	        }
        }
    }
}
