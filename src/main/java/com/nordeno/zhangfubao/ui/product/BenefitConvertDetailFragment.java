/*
 * Shows one record: a header with its terms and contact details, a paged list of its entries
 * below, and buttons to subscribe, open the linked product or share. setBenefit stores the
 * requested id and opens the screen. show resets the list, which loadPage fills through WealthApi.
 * onEnterFinished starts BenefitDetailTask, which fills detailHolder and then chains
 * HeaderBindTask to load payMethods and call bindHeader. detailHolder is shared with those tasks,
 * BenefitSubscribeTask and BenefitShareCustomizer.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.BenefitHolder;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.BenefitRecordAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BenefitConvertDetailFragment extends BaseListScreen implements
        View.OnClickListener, VoidCallback {

    /**
     * Assigned by bindHeader from the header view; onConfirm and BenefitSubscribeTask rewrite its
     * text when the count changes.
     */
    TextView countText;
    /**
     * Id of the record this screen was opened for. BenefitDetailTask loads by it, and onClick
     * compares it with detailHolder.info.recordId.
     */
    long benefitId;
    /**
     * HeaderBindTask clears and refills this list before bindHeader runs; bindHeader looks up
     * info.payType in it by id.
     */
    List payMethods = new ArrayList();
    private ViewGroup rootView;
    private View backButton;
    private View headerView;
    /**
     * bindHeader's search leaves this at the matching pay method, or at the last one tried when
     * none matches.
     */
    private ProductType selectedPayMethod;
    private Button productInfoButton;
    private Button subscribeButton;

    /**
     * loadPage reuses this list and clears it before each fetch, so it holds only the latest page.
     */
    private List records;
    private ImageButton shareButton;

    /**
     * BenefitDetailTask fills this in place; bindHeader, the subscribe and share code and
     * BenefitShareCustomizer all read it.
     */
    BenefitHolder detailHolder = new BenefitHolder();

    /**
     * Runs from HeaderBindTask.updateUi once detailHolder and payMethods have been loaded.
     */
    final void bindHeader() {
        countText  = (TextView) headerView.findViewById(R.id.tv_cnt);
        if (listView != null) {
            listView.setDividerHeight(DensityUtils.dpToPx(0.5f));
        }
        ViewUtils.setText(headerView,R.id.tv_product_name,detailHolder.info.name);
        // Deadline counts months and shows in years only when it is a nonzero multiple of 12: 24
        // gives 2 years, 18 gives 18 months, and 0 takes the months branch.
        if(detailHolder.info.deadline != 0 && detailHolder.info.deadline % 12 == 0){
            ViewUtils.setText(headerView,R.id.tv_product_time,detailHolder.info.deadline / 12 + "年");
        }else{
            ViewUtils.setText(headerView,R.id.tv_product_time,detailHolder.info.deadline + "个月");
        }
        ViewUtils.setText(headerView,R.id.tv_buy_amount,detailHolder.info.money + "万");
        ViewUtils.setText(headerView,R.id.tv_profit,detailHolder.info.profit + "%");
        ViewUtils.setText(headerView,R.id.tv_days,detailHolder.days + "天");
        // Formats with two decimals and at least one integer digit: 3.456 shows as 3.46 and 0.5 as
        // 0.50, each followed by the ten-thousand unit.
        ViewUtils.setText(headerView,R.id.tv_preProfit,new DecimalFormat("#0.00").format(detailHolder.amount) + "万");
        // A value of 0 shows as none; any other value shows as yes.
        if(detailHolder.info.acceptDisCount == 0){
            ViewUtils.setText(headerView,R.id.tv_discount,"无");
        }else{
            ViewUtils.setText(headerView,R.id.tv_discount,"是");
        }
        // An empty name shows a fixed mask without calling StringUtils.mask.
        if (StringUtils.isEmpty(detailHolder.info.userName)) {
            ViewUtils.setText(headerView,R.id.tv_client_info,"***");
        } else {
            ViewUtils.setText(headerView,R.id.tv_client_info,StringUtils.mask(detailHolder.info.userName, 1, "**"));
        }

        ViewUtils.setText(headerView,R.id.tv_contact, StringUtils.maskPhone(detailHolder.info.phone, "****"));

        ViewUtils.setText(headerView,R.id.tv_create_time, DateUtils.dateFormat.format(DateUtils.toDate(detailHolder.info.establishDate)));
        ViewUtils.setText(countText, detailHolder.info.records + "条");

        // With a nonzero pay type and loaded methods, the first method whose id matches has its
        // name shown; with no match the row keeps its layout text. A zero pay type or an empty
        // list hides the row.
        if (detailHolder.info.payType != 0 && !payMethods.isEmpty()) {
            for (int i = 0; i < payMethods.size(); i++) {
                selectedPayMethod = (ProductType) payMethods.get(i);
                if (detailHolder.info.payType == selectedPayMethod.id) {
                    ViewUtils.setText(headerView,R.id.tv_payMethod,selectedPayMethod.name);
                    // Stops at the first match; nothing follows the loop, so this only ends the
                    // search.
                    return;
                }
            }
        } else {
            headerView.findViewById(R.id.payMethod).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a OnekeyShare whose title link, page link and site link all carry info.recordId as
     * the id parameter. BenefitShareCustomizer then adjusts the title for one platform at share
     * time.
     */
    private void shareBenefit() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("聚益理财");
        oks.setTitleUrl("http://www.wealth-share.example/wealth/benefit/share?id=" + detailHolder.info.recordId);
        // text是分享文本
        oks.setText("信托转让-" + detailHolder.info.name);
        //分享网络图片
        oks.setImageUrl("http://www.wealth-share.example/resource/logo/icon.png");
        oks.setUrl("http://www.wealth-share.example/wealth/benefit/share?id=" + detailHolder.info.recordId);
        // site是分享此内容的网站名称
        oks.setSite(app.getContext().getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.wealth-share.example/wealth/benefit/share?id=" + detailHolder.info.recordId);
        oks.setShareContentCustomizeCallback(new BenefitShareCustomizer(this));
        // 启动分享GUI
        oks.show(app.getContext());
    }

    /**
     * Called before the screen opens; the stored id is the one the detail load and onClick's check
     * use.
     */
    public void setBenefit(BenefitTransfer holder) {
        benefitId = holder.recordId;
        open();
    }

    @Override
    public void loadPage(PagingState state) {
        if (records == null) {
            records = new ArrayList();
        } else {
            records.clear();
        }
        Selection selection = WealthApi.getInstance().listBenefitRecords(records, benefitId, state.getPage() + 1);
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
     * The VoidCallback handed to BenefitRecordAdapter, which keeps it but does not call it; it
     * lowers the shown count by one without reloading.
     */
    @Override
    public void onConfirm() {
        detailHolder.info.records -= 1;
        ViewUtils.setText(countText, detailHolder.info.records + "条");
    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) app.inflate(R.layout.lo_benefit_convert_detail);
        app.addContentFullScreen(rootView);
        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        productInfoButton = (Button) rootView.findViewById(R.id.btn_product_info);
        subscribeButton = (Button) rootView.findViewById(R.id.btn_subscribe);
        productInfoButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        shareButton = (ImageButton) rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        // super.buildViews comes last, after rootView, which getRootView returns, has been
        // assigned.
        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        // Detaches the full-screen root before the base class releases the rest.
        app.removeContentFullScreen(rootView);
        super.releaseViews();
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * Detail loading starts here (the record list loads in show()); the header is bound later by
     * the task chain.
     */
    @Override
    protected void onEnterFinished() {
        new BenefitDetailTask(this).execute();
    }

    @Override
    protected void setupDivider() {
        // The header is attached here but stays unfilled until bindHeader runs.
        headerView = app.inflate(R.layout.lo_benefit_detail_header);
        listView.addHeaderView(headerView);
    }

    @Override
    protected ObjectListAdapter createAdapter() {
        // Passes this screen as the adapter's VoidCallback; see onConfirm.
        return new BenefitRecordAdapter(this);
    }

    @Override
    public void applyPage() {
        super.applyPage();
    }

    @Override
    public void onClick(View v) {
        // Back works at once, while the other buttons wait for the detail to load.
        if (v == backButton) {
            app.goBack();
        } else if (detailHolder.info.recordId != benefitId) {
            // This record's detail has not loaded (yet): the holder is blank or still the last one.
            return;
        } else if (v == subscribeButton) {
            // A logged-out user gets a prompt and a login flow whose confirm callback goes back.
            if (!Globals.loggedIn) {
                app.showToast("您尚未登录,请先登录");
                app.requireLogin(new DetailLoginCallback(this));
                return;
            }
            // A user cannot subscribe to a record they own.
            if (detailHolder.info.userId == Globals.user.id) {
                app.showToast("亲，您无需预约自己的信托哦。");
                return;
            }
            // On success, BenefitSubscribeTask raises the count and resets the list.
            new BenefitSubscribeTask(this).execute();
        } else if (v == productInfoButton) {
            // A productId of 0 means there is no linked product, so a toast shows instead.
            if (detailHolder.info.productId == 0) {
                app.showToast("抱歉，该产品还未被聚益理财收录");
                return;
            }
            app.openProduct(detailHolder.info.productId);
        } else if (v == shareButton) {
            shareBenefit();
        }
    }

}
