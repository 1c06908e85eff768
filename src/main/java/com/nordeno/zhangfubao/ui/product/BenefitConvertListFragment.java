/*
 * Lists records page by page. Selecting one opens its detail screen, and the release link opens
 * the release screen once the user is logged in. loadPage fills a reused list from WealthApi, and
 * show resets the list every time the screen shows. The first entry may also show an intro popup.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.PrefsHelper;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.BenefitConvertAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.dialog.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class BenefitConvertListFragment extends BaseListScreen implements View.OnClickListener {
    private ViewGroup rootView;

    private View backButton;
    private TextView releaseText;
    /**
     * loadPage reuses this list and clears it before each fetch, so it holds only the latest page.
     */
    private List records;

    @Override
    public void loadPage(PagingState state) {
        if (records == null) {
            records = new ArrayList();
        } else {
            records.clear();
        }
        Selection selection = WealthApi.getInstance().listBenefits(records, state.getPage() + 1);
        state.setList(records);
        state.setPageSize(selection.index);
    }

    @Override
    public void onItemSelected(Object item) {
        // Rows here are BenefitTransfer objects; any other type would throw ClassCastException.
        BenefitTransfer holder = (BenefitTransfer) item;
        app.openBenefitDetail(holder);
    }

    @Override
    public void show() {
        super.show();
        reset();
    }

    @Override
    protected void initViews() {

    }

    public void reload() {
        open();
    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) app.inflate(R.layout.lo_benefit_convert_list);
        app.addContentFullScreen(rootView);
        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        releaseText = (TextView) rootView.findViewById(R.id.tv_release);
        releaseText.setOnClickListener(this);
        // super.buildViews comes last, after rootView, which getRootView returns, has been
        // assigned.
        super.buildViews();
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
        // The list loads in show(), which runs on every showing.
        // The intro popup shows once; setting the flag to 1 stops it appearing again.
        if (PrefsHelper.shouldShowBenefitConvertPopup()) {
            PopupDialog dlg = new PopupDialog(R.layout.dlg_lo_benefit_convert_popup);
            dlg.show();
            PrefsHelper.setBenefitConvertSpecPopup(1);
        }
    }

    @Override
    protected void setupDivider() {
        if (listView != null) {
            // Sets a 5dp gap between rows.
            listView.setDividerHeight(DensityUtils.dpToPx(5));
        }
    }

    @Override
    protected void onPostShow() {
        // Redraws the rows after each showing.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // Unlike the detail screen's adapter, this one takes no callback.
        return new BenefitConvertAdapter();
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            app.goBack();
        } else if (v == releaseText) {
            // Releasing requires a login, and the login callback goes back on confirm.
            if (!Globals.loggedIn) {
                app.showToast("您尚未登录,请先登录");
                app.requireLogin(new ListLoginCallback(this));
                return;
            }
            app.openRelease(1);
        }
    }

}
