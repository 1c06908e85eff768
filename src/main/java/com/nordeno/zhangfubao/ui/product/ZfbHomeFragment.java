/*
 * Builds and fills a scrolling home page made of a banner, a header of shortcut buttons and
 * several content sections. buildViews inflates the layout once, caches each container in fields
 * and wires the header and album views to onClick, and later builds reuse those views. loadData
 * and onRefresh start background load tasks, and each render method turns one package-visible data
 * list into child views, hiding its section when that list is empty. Row clicks go to small
 * listener classes that hold this fragment and the row's item, while header clicks are dispatched
 * in onClick to navigation calls on app. The render methods and initBanner use views set in
 * buildViews, so it must run first.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Banner;
import com.nordeno.zhangfubao.model.BenefitHolder;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.LabelItem;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.adapter.CourseRecommendAdapter;
import com.nordeno.zhangfubao.ui.widget.AutoScrollViewPager;
import com.nordeno.zhangfubao.ui.widget.JKImageView;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 : 新版首页控制器，服务于新版首页界面.
 */
public class ZfbHomeFragment extends OverlayPage
    implements SwipeRefreshLayout.OnRefreshListener,
               View.OnClickListener {
    /**
     * Null until buildViews first runs; once set, later builds skip inflation and reattach this
     * same tree.
     */
    private ViewGroup rootView;
    AutoScrollViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;

    private View headerView;
    private TextView releaseText;
    private ImageButton bigInvestButton;
    private ImageButton infoButton;
    private ImageButton secondHandButton;
    private ImageButton courseButton;
    /**
     * Package-visible so SwipeLockTouchListener can switch it on and off. It stays null if the
     * inflated tree has no swiperefreshlayout view.
     */
    SwipeRefreshLayout refreshLayout;

    private ViewGroup infoContainer;

    // 热销产品
    private ViewGroup fireProductContainer;
    private RelativeLayout fireViewPagerContainer;
    private ViewPager fireViewPager;
    private LinePageIndicator fireIndicator;

    // 今日推荐
    private ViewGroup hotProductContainer;
    private ViewGroup hotProductList;

    // 财富结
    private ViewGroup courseContainer;
    private GridView courseGrid;
    /**
     * Created only once and bound to the grid. renderCourses refills this same adapter rather than
     * replacing it.
     */
    private CourseRecommendAdapter courseAdapter;

    // 二手市场
    private ViewGroup secondHandContainer;
    private ViewGroup secondHandDataContainer;
    private ViewGroup xtbContainer;
    private ViewGroup xtbDataContainer;

    // 相机胶卷样式图
    private View infoAlbum;
    private View xtbAlbum;
    private View courseAlbum;

    // 数据
    List<ArticleDetail> infoList = new ArrayList<ArticleDetail>();
    List<Banner> bannerList = new ArrayList<Banner>();
    List<Product> fireProducts = new ArrayList<Product>();
    List<Product> hotProducts = new ArrayList<Product>();
    List<Object> courseList = new ArrayList<Object>();
    List<BenefitHolder> secondHandList = new ArrayList<BenefitHolder>();
    List<InvestDetail> buyBackList = new ArrayList<InvestDetail>();
    List<ProductSummary> xtbList = new ArrayList<ProductSummary>();

    public ZfbHomeFragment() {
    }

    /**
     * 是否有数据段为空.
     */
    private boolean anyListEmpty() {
        // Any empty section means the full refresh must run again; bannerList is never checked, so
        // it cannot trigger a refresh.
        return infoList.isEmpty() || fireProducts.isEmpty()
               || hotProducts.isEmpty() || secondHandList.isEmpty()
               || buyBackList.isEmpty() || xtbList.isEmpty()
               || courseList.isEmpty();
    }

    /**
     * 初始化广告栏ui.
     */
    final void initBanner() {
        // The indicator is bound to the pager before the styling calls, and the pager starts
        // scrolling on its own at the interval from AppEnvironment.
        bannerIndicator.setViewPager(bannerPager);
        bannerPager.startAutoScroll(AppEnvironment.bannerInterval);

        // The screen density scales the dot radius from dp to pixels; at density 3.0 the radius is
        // 12 px.
        final float density = AppEnvironment.getProxyContext().getContext()
            .getResources().getDisplayMetrics().density;

        bannerIndicator.setBackgroundColor(Color.TRANSPARENT);
        bannerIndicator.setRadius(density * 4.0F);
        bannerIndicator.setPageColor(0xffcdd2d5);
        bannerIndicator.setFillColor(0xffffffff);
        bannerIndicator.setStrokeColor(Color.TRANSPARENT);
    }

    /**
     * 清空所有数据列表.
     */
    final void clearLists() {
        // bannerList is not cleared here, so its contents outlive a reset.
        if (!infoList.isEmpty()) {
            infoList.clear();
        }
        if (!fireProducts.isEmpty()) {
            fireProducts.clear();
        }
        if (!hotProducts.isEmpty()) {
            hotProducts.clear();
        }
        if (!secondHandList.isEmpty()) {
            secondHandList.clear();
        }
        if (!buyBackList.isEmpty()) {
            buyBackList.clear();
        }
        if (!xtbList.isEmpty()) {
            xtbList.clear();
        }
        if (!courseList.isEmpty()) {
            courseList.clear();
        }
    }

    /**
     * 显示资讯列表.
     */
    final void renderInfoList() {
        // When the list is empty nothing happens, so any rows from an earlier render stay in the
        // container.
        if (!infoList.isEmpty()) {
            // Old rows are removed first; otherwise each reload would append a second copy of
            // every article.
            infoContainer.removeAllViews();
            for (final ArticleDetail detail : infoList) {
                final View view = AppEnvironment.getProxyContext()
                    .inflate(R.layout.zfb_info_list_item);
                final JKImageView infoImg = (JKImageView) view
                    .findViewById(R.id.info_img);
                final TextView infoName = (TextView) view
                    .findViewById(R.id.info_name);
                final TextView infoTime = (TextView) view
                    .findViewById(R.id.info_time);
                final TextView likeNum = (TextView) view
                    .findViewById(R.id.like_num);
                final TextView viewNum = (TextView) view
                    .findViewById(R.id.view_num);
                infoImg.setImageHttp(detail.sltImageUrl);
                infoName.setText(detail.name);
                infoTime.setText(detail.dateline);
                // Counts above 99 are capped as text: 150 shows as "99+", while 42 shows as "42".
                // Comments follow the same rule below.
                if (detail.goods > 99) {
                    likeNum.setText("99+");
                } else {
                    likeNum.setText(detail.goods + "");
                }

                if (detail.comments > 99) {
                    viewNum.setText("99+");
                } else {
                    viewNum.setText(detail.comments + "");
                }

                infoContainer.addView(view);
                // A separator follows every row, including the last one.
                View line = this.app.inflate(R.layout.lo_line);
                infoContainer.addView(line);

                view.setOnClickListener(new ItemClickListener(this, detail));
            }
        }
    }

    /**
     * 显示热销产品.
     */
    final void renderFireProducts() {
        // With no products the whole section is hidden, and the pager keeps whatever adapter it
        // had before.
        if (!fireProducts.isEmpty()) {
            ViewUtils.show(fireProductContainer);
            int margin = 30;
            // The pager box is the screen width minus twice dpToPx(30), with a height of 1.3 times
            // that. If the screen is 1080 px and dpToPx(30) returns 90, the box is 900 by 1170 px.
            int screenWidth = AppEnvironment.screenWidth
                              - (DensityUtils.dpToPx(margin)) * 2;
            android.widget.LinearLayout.LayoutParams viewPagerContainerParam = new android.widget.LinearLayout.LayoutParams(
                screenWidth, (int) (screenWidth * 1.3));
            viewPagerContainerParam.gravity = Gravity.CENTER_HORIZONTAL;
            fireViewPagerContainer.setLayoutParams(viewPagerContainerParam);

            // A new page list is built on each render and handed to a new adapter, which replaces
            // the previous pages.
            final List<View> views = new ArrayList<View>();
            for (final Product product : fireProducts) {
                View view = app.inflate(R.layout.fire_product_list_item);
                views.add(view);
                ViewUtils.setText(view, R.id.tv_fire_product_name, product.title);
                ViewUtils.setText(view, R.id.tv_fire_label, "火爆进款中...");

                // The rate text uses fullProfit when it is present. Otherwise it uses profit with
                // a percent sign, and if both are empty it shows a fixed red label.
                if (StringUtils.isEmpty(product.fullProfit)) {
                    if (!StringUtils.isEmpty(product.profit)) {
                        ViewUtils
                            .setText(view, R.id.tv_fire_product_year_rate,
                                "年化收益："
                                    + StringUtils.colorText(
                                    product.profit + "%", "red"));
                    } else {
                        ViewUtils.setText(view, R.id.tv_fire_product_year_rate,
                            "年化收益：" + StringUtils.colorText("浮收", "red"));
                    }
                } else {
                    ViewUtils.setText(view, R.id.tv_fire_product_year_rate,
                        "年化收益："
                            + StringUtils.colorText(product.fullProfit, "red"));
                }

                // Without fullDeadline, deadline is read as a month count, and whole multiples of
                // 12 are shown in years: 24 shows as 2 with the year unit, and 18 shows as 18 with
                // the month unit.
                if (StringUtils.isEmpty(product.fullDeadline)) {
                    int month = StringUtils.toInt(product.deadline);
                    if (month % 12 == 0) {
                        ViewUtils.setText(
                            view,
                            R.id.tv_fire_product_period,
                            "产品期限:" + StringUtils.colorText(month / 12 + "", "red")
                                + "年");
                    } else {
                        ViewUtils
                            .setText(
                                view,
                                R.id.tv_fire_product_period,
                                "产品期限:"
                                    + StringUtils.colorText(month + "", "red")
                                    + "个月");
                    }
                } else {
                    ViewUtils.setText(
                        view,
                        R.id.tv_fire_product_period,
                        "产品期限"
                            + StringUtils.colorText(product.fullDeadline, "red"));
                }

                // Percent raised is receipts × 100 / scale, kept to one decimal with half-even
                // rounding. For example, receipts 37 and scale 120 give 30.8. A scale of 0 skips
                // the division and shows "0". The value is not capped, so receipts above scale
                // show more than 100%.
                String percent = "0";
                if (product.scale != 0) {
                    percent = new BigDecimal(product.receipts * 100).divide(
                        new BigDecimal(product.scale), 1, BigDecimal.ROUND_HALF_EVEN)
                        .toString();
                }
                ViewUtils.setText(view, R.id.tv_fire_product_percent, percent
                                                                      + "%");

                ViewUtils.setText(
                    view,
                    R.id.tv_fire_expert_comment,
                    StringUtils.colorText("专家评论: ", "red")
                        + product.comment);

                // A tap on the page and a tap on its subscribe button go to two different
                // listeners, each given the same product.
                view.setOnClickListener(new PayClickListener(this, product));
                Button btn = (Button) view
                    .findViewById(R.id.btn_fire_subscribe);
                btn.setOnClickListener(new PaymentClickListener(this, product));
            }

            fireViewPager.setAdapter(new BannerPagerAdapter(this, views));
            // The indicator is bound only after the pager has its adapter, so it sees the new page
            // count.
            initFireIndicator();

        } else {
            ViewUtils.hide(fireProductContainer);
        }
    }

    /**
     * 设置热销产品指示器.
     */
    private void initFireIndicator() {
        // 热销产品指示线样式.
        fireIndicator.setViewPager(fireViewPager);
        fireIndicator.setBackgroundColor(Color.TRANSPARENT);
        // The line width goes through dpToPx, so it scales with screen density.
        fireIndicator.setLineWidth(DensityUtils.dpToPx(15));
        fireIndicator.setSelectedColor(0xff48acf7);
    }

    /**
     * 显示今日推荐.
     */
    final void renderHotProducts() {
        if (hotProducts.isEmpty()) {
            ViewUtils.hide(hotProductContainer);
        } else {
            // Old rows are removed before the rebuild so a reload does not duplicate them.
            hotProductList.removeAllViews();
            ViewUtils.show(hotProductContainer);

            for (final Product product : hotProducts) {
                View view = app.inflate(R.layout.lo_hot_product_item);
                RelativeLayout layout = (RelativeLayout) view
                    .findViewById(R.id.vg_img);
                // Each image area spans the full screen width with a height of one third,
                // truncated to int: 1080 px gives 356 px.
                int width = AppEnvironment.screenWidth;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width,
                    (int) (width * 0.33));
                layout.setLayoutParams(param);

                JKImageView img = (JKImageView) view.findViewById(R.id.iv_img);
                img.setImageHttp(product.proImageUrl);
                view.setOnClickListener(new RechargeClickListener(this, product));
                hotProductList.addView(view);
            }
        }
    }

    /**
     * 显示二手市场.
     */
    final void renderSecondHandList() {
        // The section shows when either list has entries. Both loops append to the same container,
        // with benefit rows first and buy-back rows after them.
        if (secondHandList.isEmpty() && buyBackList.isEmpty()) {

            ViewUtils.hide(secondHandContainer);
        } else {

            ViewUtils.show(secondHandContainer);
            secondHandDataContainer.removeAllViews();

            for (final BenefitHolder holder : secondHandList) {
                View view = app
                    .inflate(R.layout.item_secondhandmarket_benefitconvert);
                ViewUtils.setText(view, R.id.tv_product_name, holder.info.name);
                ViewUtils.setText(view, R.id.tv_profit,
                    StringUtils.colorText(holder.info.profit + "%", "#EFB400"));
                ViewUtils.setText(
                    view,
                    R.id.tv_expect_profit,
                    new DecimalFormat("#0.00").format(holder.amount)
                        + "万");
                ViewUtils.setText(view, R.id.tv_days, holder.days + "天");
                ViewUtils.setText(view, R.id.tv_money, holder.info.money + "万");

                // The comment row is shown only when there is comment text, and it is explicitly
                // hidden otherwise, because rows are freshly inflated.
                if (!StringUtils.isEmpty(holder.info.comment)) {
                    ViewUtils.show(view.findViewById(R.id.vg_comment));
                    ViewUtils.setText(view, R.id.tv_comment, "点评: "
                                                             + holder.info.comment);
                } else {
                    ViewUtils.hide(view.findViewById(R.id.vg_comment));
                }

                // For recLevel values other than the two cases, the status icon is left as the
                // layout defines it.
                switch (holder.info.recLevel) {
                    case 3: // 新品
                        ViewUtils.show(view.findViewById(R.id.iv_status));
                        ((ImageView) view.findViewById(R.id.iv_status))
                            .setImageResource(R.drawable.icon_new_product_on);
                        break;
                    case 6: // 推荐
                        ViewUtils.show(view.findViewById(R.id.iv_status));
                        ((ImageView) view.findViewById(R.id.iv_status))
                            .setImageResource(R.drawable.icon_single_recomment);
                        break;
                }

                view.setOnClickListener(new FundClickListener(this, holder));

                secondHandDataContainer.addView(view);
            }

            for (final InvestDetail investDetail : buyBackList) {
                View view = app
                    .inflate(R.layout.item_secondhandmarket_buy_back_list);
                // The category name stays empty if no channel matches; if several channels match,
                // the last one wins.
                String productName = "";
                for (Channel channel : AppData.productCategories) {
                    if (channel.id == investDetail.categoryId) {
                        productName = channel.name;
                    }
                }
                // The name text is set only when an invest type matches. The matched name is also
                // written into the item's typeName, and the category view below reads it from
                // there.
                for (ProductType productType : AppData.investTypes) {
                    if (productType.id == investDetail.investTypeId) {
                        investDetail.typeName = productType.name;
                        ViewUtils
                            .setText(
                                view,
                                R.id.tv_buyback_product_name,
                                investDetail.money
                                    + "万求购"
                                    + StringUtils.colorText(
                                    productType.name, "#ff0000")
                                    + "类"
                                    + productName);
                    }
                }
                ViewUtils.setText(view, R.id.tv_profit,
                    investDetail.profit + "%");

                // The deadline is in months, and multiples of 12 are shown in years: 36 shows as 3
                // with the year unit, and 9 shows as 9 with the month unit.
                if (investDetail.deadline % 12 == 0) {
                    ViewUtils.setText(view, R.id.tv_deadline, investDetail.deadline
                                                              / 12 + "年");

                } else {
                    ViewUtils.setText(view, R.id.tv_deadline, investDetail.deadline
                                                              + "月");
                }
                ViewUtils.setText(view, R.id.tv_category, investDetail.typeName);

                // total is the integer part of the percent, capped at 100 for the ring, while the
                // text keeps the uncapped value. For example, receipts 55 on money 50 gives
                // "110.0%" as text and 100 on the ring; 66.7 gives 66.
                int total = 0;
                String percent = "0";
                if (investDetail.money != 0) {
                    BigDecimal b = (new BigDecimal(investDetail.receipts * 100))
                        .divide(new BigDecimal(investDetail.money), 1,
                            BigDecimal.ROUND_HALF_EVEN);
                    percent = b.toString();
                    total = b.intValue();
                }
                if (total > 100) {
                    total = 100;
                }
                RoundProgressBar progress = (RoundProgressBar) view
                    .findViewById(R.id.progress);
                progress.setProgress(total);

                ViewUtils
                    .setText(view, R.id.tv_percent, percent + "%");

                if (!StringUtils.isEmpty(investDetail.comment)) {
                    ViewUtils.show(view.findViewById(R.id.vg_comment));
                    // 点评
                    ViewUtils.setText(view, R.id.tv_comment, "点评: "
                                                             + investDetail.comment);
                } else {
                    ViewUtils.hide(view.findViewById(R.id.vg_comment));
                }

                // The listener keeps the same InvestDetail that typeName was just written into.
                view.setOnClickListener(new BuyBackClickListener(this,
                    investDetail));

                secondHandDataContainer.addView(view);
            }
        }
    }

    /**
     * 显示财富结.
     */
    final void renderCourses() {
        // An empty list only hides the section, so the adapter's previous items remain.
        if (courseList.isEmpty()) {
            ViewUtils.hide(courseContainer);
        } else {
            // Hiding the section does not clear the adapter; a later load with courses shows it
            // again.
            ViewUtils.show(courseContainer);
            // The adapter is emptied before the new list is added, so a reload replaces the items
            // instead of appending to them.
            if (!courseAdapter.getItems().isEmpty()) {
                courseAdapter.clear();
            }

            courseAdapter.addItems(courseList);
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示薪托宝列表.
     */
    final void renderXtbList() {
        if (xtbList.isEmpty()) {
            ViewUtils.hide(xtbContainer);
        } else {
            // Old rows are removed before the rebuild so a reload does not duplicate them.
            xtbDataContainer.removeAllViews();
            ViewUtils.show(xtbContainer);

            for (final ProductSummary summary : xtbList) {
                View view = app.inflate(R.layout.item_secondhandmarket_xintuobao);
                view.setOnClickListener(new XtbItemClickListener(this, summary));

                ViewUtils.setText(view, R.id.tv_name, summary.name);

                // The bid name row is not hidden in the else case, so it keeps the layout's
                // default visibility.
                if (!StringUtils.isEmpty(summary.desc)) {
                    // The bid name row is shown only when there is a name to show.
                    ViewUtils.showChild(view, R.id.tv_bid_name);
                    ViewUtils.setText(view, R.id.tv_bid_name, summary.desc);
                }

                ViewUtils.setText(
                    view.findViewById(R.id.tv_year_rate),
                    String.valueOf(summary.rate));

                ViewUtils.setText(
                    view.findViewById(R.id.tv_time),
                    summary.term
                        + "天");

                // The available amount is issuance minus progress, truncated to int: 10000.0 −
                // 2500.5 shows as "7499" with the currency suffix.
                ViewUtils.setText(
                    view.findViewById(R.id.tv_avail_amount),
                    (int) (summary.issuance - summary.progress)
                        + "元");

                xtbDataContainer.addView(view);
            }
        }
    }

    /**
     * Returning false means this page asks for no title bar.
     */
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Pull-to-refresh always reloads both the banner and the sections, unlike loadData, which
     * reloads the sections only when one is empty.
     */
    @Override
    public void onRefresh() {
        new BannerLoadTask(this).execute();
        new RecommendLoadTask(this).execute();
    }

    @Override
    protected void initViews() {
    }

    /**
     * Returning false leaves back handling to the caller.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The banner always reloads, while the sections reload only if one is empty. The cache is
     * cleared only when AppData.investTypes is empty.
     */
    public void loadData() {
        // open() runs before any task is started.
        open();

        if (AppData.investTypes.isEmpty()) {
            new ClearCacheTask(this).execute();
        }

        new BannerLoadTask(this).execute();

        if (anyListEmpty()) {
            new RecommendLoadTask(this).execute();
        }
    }

    /**
     * Inflation and view lookup happen only on the first build; every build then adds the same
     * rootView to the app's content.
     */
    @Override
    protected void buildViews() {

        // 初始化所有布局.
        if (rootView == null) {
            rootView = (ViewGroup) app.inflate(R.layout.lo_new_zfb);

            // 广告栏
            bannerPager = (AutoScrollViewPager) this.rootView
                .findViewById(R.id.viewpager);
            // While the banner is touched, the swipe lock keeps pull-to-refresh from taking over
            // the horizontal drag.
            bannerPager.setOnTouchListener(new SwipeLockTouchListener(this));
            bannerIndicator = (CirclePageIndicator) this.rootView
                .findViewById(R.id.pageindicator);

            // 头部区域
            headerView = rootView.findViewById(R.id.vg_zfb_header);
            releaseText = (TextView) this.rootView
                .findViewById(R.id.tv_release);
            // The header text and buttons all go to this class's onClick, which tells them apart
            // by identity.
            releaseText.setOnClickListener(this);
            bigInvestButton = (ImageButton) this.rootView
                .findViewById(R.id.ibtn_big_invest);
            bigInvestButton.setOnClickListener(this);
            secondHandButton = (ImageButton) this.rootView
                .findViewById(R.id.ibtn_second_hand);
            secondHandButton.setOnClickListener(this);
            infoButton = (ImageButton) this.rootView
                .findViewById(R.id.ibtn_info);
            infoButton.setOnClickListener(this);
            courseButton = (ImageButton) this.rootView
                .findViewById(R.id.ibtn_course);
            courseButton.setOnClickListener(this);

            // 资讯区域
            infoContainer = (ViewGroup) this.rootView
                .findViewById(R.id.info_con);

            // 火爆进款区域
            fireProductContainer = (ViewGroup) this.rootView
                .findViewById(R.id.fire_product_con);
            fireViewPagerContainer = (RelativeLayout) this.rootView
                .findViewById(R.id.fire_viewpager_con);
            fireViewPager = (ViewPager) this.rootView
                .findViewById(R.id.fire_viewpager);
            fireIndicator = (LinePageIndicator) this.rootView
                .findViewById(R.id.fire_indicator);

            // 今日推荐区域
            hotProductContainer = (ViewGroup) this.rootView
                .findViewById(R.id.hot_product_con);
            hotProductList = (ViewGroup) this.rootView.findViewById(R.id.vg_hot);

            // 财富结区域
            courseContainer = (ViewGroup) this.rootView
                .findViewById(R.id.vg_course);
            courseGrid = (GridView) this.rootView
                .findViewById(R.id.course_gridview);
            // The adapter is created only when missing, so a grid found in a later inflation would
            // get no adapter from this block.
            if (courseAdapter == null) {
                courseAdapter = new CourseRecommendAdapter();
                courseGrid.setAdapter(courseAdapter);
            }

            // 二手市场区域
            secondHandContainer = (ViewGroup) this.rootView
                .findViewById(R.id.second_hand_con);
            secondHandDataContainer = (ViewGroup) this.rootView
                .findViewById(R.id.second_hand_data_con);
            xtbContainer = (ViewGroup) this.rootView.findViewById(R.id.xtb_con);
            xtbDataContainer = (ViewGroup) this.rootView
                .findViewById(R.id.xtb_data_con);

            // 胶卷样式图
            infoAlbum = this.rootView.findViewById(R.id.info_album);
            // Album views share the same onClick dispatch as the header buttons.
            infoAlbum.setOnClickListener(this);
            courseAlbum = this.rootView.findViewById(R.id.course_album);
            courseAlbum.setOnClickListener(this);
            xtbAlbum = this.rootView.findViewById(R.id.xtb_album);
            xtbAlbum.setOnClickListener(this);

            // ui配置
            refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(
                R.id.swiperefreshlayout);
            if (refreshLayout != null) {
                // The spinner starts off, and pulls come back to onRefresh; the spinner takes its
                // colour from the app's resources.
                refreshLayout.setRefreshing(false);
                refreshLayout.setOnRefreshListener(this);
                refreshLayout.setColorSchemeColors(app.getResources().getColor(
                    R.color.zfb_dark_red));
            }

        }
        // This runs on every build, even when the views are reused, and releaseViews removes this
        // same tree, so view state survives a release and rebuild.
        app.addContent(rootView);
    }

    @Override
    protected void releaseViews() {
        app.removeContent(rootView);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    public void show() {
        // Nothing is added to the base behaviour.
        super.show();
    }

    @Override
    protected void onEnterFinished() {
    }

    @Override
    public void onClick(View v) {
        // Clicked views are matched by reference against the cached fields, so only views wired in
        // buildViews can match.
        if (v == bigInvestButton) {
            app.showProductTab(1);
        } else if (v == secondHandButton) {
            app.openSecondHand();
        } else if (v == infoButton) {
            app.openInfo();
        } else if (v == courseButton) {
            app.openCourse();
        } else if (v == releaseText) {
            // Releasing requires a login; without one, the login callback only goes back and the
            // popup never opens.
            if (Globals.loggedIn) {
                // The three labels are added once to the shared AppData.labels. Their order
                // matters because TabSelectCallback passes the selected position to openRelease,
                // so positions 0, 1 and 2 follow this insertion order.
                if (AppData.labels.isEmpty()) {
                    LabelItem item = new LabelItem();
                    item.value = R.drawable.icon_release_prod;
                    item.text = "发布产品";
                    AppData.labels.add(item);

                    item = new LabelItem();
                    item.value = R.drawable.icon_release_convert;
                    item.text = "信托转让";
                    AppData.labels.add(item);

                    item = new LabelItem();
                    item.value = R.drawable.icon_release_buyback;
                    item.text = "受让信托";
                    AppData.labels.add(item);
                }

                // The popup is anchored to the header view, with a width from dpToPx(160).
                // Confirming a choice runs TabSelectCallback, and dismissing it runs a listener
                // that does nothing.
                app.showPopup(
                    AppData.labels,
                    headerView,
                    new TabSelectCallback(this),
                    new ReleasePopupDismissListener(this),
                    true,
                    DensityUtils.dpToPx(160),
                    R.style.popup_anim_right);
            } else {
                app.requireLogin(new ReleaseLoginCallback(this));
            }
        } else if (v == infoAlbum) {
            // The album shortcuts lead to the same pages as their matching header buttons, except
            // the Xtb album, which has no header button.
            app.openInfo();
        } else if (v == courseAlbum) {
            app.openCourse();
        } else if (v == xtbAlbum) {
            app.openXtb();
        }
    }

}
