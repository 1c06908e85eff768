package com.nordeno.zhangfubao.ui.product;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.InvestRecord2;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.widget.AutoScrollViewPager;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overlay page listing four second-hand market sections (buyback, benefit conversion, fire
 * products, xintuobao) above an auto-scrolling banner, all refreshed together by pull-to-refresh.
 */
public class SecondHandMarketFragment
extends OverlayPage
implements SwipeRefreshLayout.OnRefreshListener, android.view.View.OnClickListener {
  private ViewGroup fotProductContainer;
  private RelativeLayout fireViewPagerContainer;
  private LinearLayout moreBenefitConvertLayout;
  private View benefitConvertView;
  private ViewPager fotViewPager;
  private LinePageIndicator fotIndicator;
  private LinearLayout moreFotLayout;
  private View fireFotView;
  private ViewGroup xtbProductContainer;
  private ViewGroup xintuobaoContainer;
  private LinearLayout moreXintuobaoLayout;
  ViewGroup contentView;
  private View backButton;
  SwipeRefreshLayout refreshLayout;
  AutoScrollViewPager bannerPager;
  private CirclePageIndicator bannerIndicator;
  private ViewGroup buybackContainer;
  private ViewGroup buybackList;
  private LinearLayout moreBuybackLayout;
  private View buybackEmptyView;
  private ViewGroup benefitConvertContainer;
  private ViewGroup benefitConvertList;
  private ImageButton benefitConvertButton;
  private View convertView;
  private ImageButton buybackButton;
  private View buybackView;
  private ImageButton xintuobaoButton;
  private View xtbView;
  private ImageButton fotButton;
  private View fotView;

  /**
   * Raw lists filled by the loader tasks; each render method reads one of them, and
   * clearProductLists empties the four product lists between loads.
   */
  List banners = new ArrayList();
  List fireProducts = new ArrayList();
  List benefitConvertProducts = new ArrayList();
  List buybackProducts = new ArrayList();
  List xintuobaoProducts = new ArrayList();
  
  @Override
  protected void initViews() {
    // nothing to do here
  }
  
  public void reload() {
    open();
  }

  @Override
  protected void initViews2() {
    // The inflated layout is kept across openings, so the view tree is built only once per
    // fragment instance.
    if (contentView == null)
      contentView = (ViewGroup)app.inflate(R.layout.lo_secondhandmarket_list);
    app.addContentFullScreen(contentView);

    backButton = contentView.findViewById(R.id.goback);
    backButton.setOnClickListener(this);
    
    refreshLayout = (SwipeRefreshLayout)contentView.findViewById(R.id.swiperefreshlayout);
    
    bannerPager = (AutoScrollViewPager)contentView.findViewById(R.id.viewpager);
    bannerPager.setOnTouchListener(new RefreshOnTouchListener(this));
    bannerIndicator = (CirclePageIndicator)contentView.findViewById(R.id.pageindicator);
    
    convertView = contentView.findViewById(R.id.vg_convert);
    convertView.setOnClickListener(this);
    benefitConvertButton = ((ImageButton)contentView.findViewById(R.id.ibtn_xintuozhuanrang));
    benefitConvertButton.setOnClickListener(this);
    buybackView = contentView.findViewById(R.id.vg_buyback);
    buybackView.setOnClickListener(this);
    fotView = contentView.findViewById(R.id.vg_fot);
    fotView.setOnClickListener(this);
    xtbView = contentView.findViewById(R.id.vg_xtb);
    xtbView.setOnClickListener(this);

    buybackButton = ((ImageButton)contentView.findViewById(R.id.ibtn_xintuoshourang));
    buybackButton.setOnClickListener(this);
    xintuobaoButton = ((ImageButton)contentView.findViewById(R.id.ibtn_xintuobao));
    xintuobaoButton.setOnClickListener(this);
    fotButton = ((ImageButton)contentView.findViewById(R.id.ibtn_fot));
    fotButton.setOnClickListener(this);

    buybackContainer = ((ViewGroup)contentView.findViewById(R.id.ll_buyback_con));
    buybackList = ((ViewGroup)contentView.findViewById(R.id.ll_buyback));
    moreBuybackLayout = ((LinearLayout)contentView.findViewById(R.id.ll_more_buyback));
    moreBuybackLayout.setOnClickListener(this);
    buybackEmptyView = contentView.findViewById(R.id.buyback_view);
    
    benefitConvertContainer = ((ViewGroup)contentView.findViewById(R.id.ll_benefitconvert_con));
    benefitConvertList = ((ViewGroup)contentView.findViewById(R.id.ll_benefitconvert));
    moreBenefitConvertLayout = ((LinearLayout)contentView.findViewById(R.id.ll_more_benefitconvert));
    moreBenefitConvertLayout.setOnClickListener(this);
    benefitConvertView = contentView.findViewById(R.id.benefitconvert_view);
    
    fotProductContainer = ((ViewGroup)contentView.findViewById(R.id.fot_product_con));
    fireViewPagerContainer = ((RelativeLayout)contentView.findViewById(R.id.fire_viewpager_con));
    fotViewPager = ((ViewPager)contentView.findViewById(R.id.fot_viewpager));
    fotIndicator = ((LinePageIndicator)contentView.findViewById(R.id.fot_indicator));
    moreFotLayout = ((LinearLayout)contentView.findViewById(R.id.ll_more_fot));
    moreFotLayout.setOnClickListener(this);
    fireFotView = contentView.findViewById(R.id.fire_fot_view);
    
    xtbProductContainer = ((ViewGroup)contentView.findViewById(R.id.xtb_product_con));
    xintuobaoContainer = ((ViewGroup)contentView.findViewById(R.id.ll_xintuobao));
    moreXintuobaoLayout = ((LinearLayout)contentView.findViewById(R.id.ll_more_xintuobao));
    moreXintuobaoLayout.setOnClickListener(this);
    
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setColorSchemeColors(app.getResources().getColor(R.color.zfb_dark_red));
    }
  }

  @Override
  protected void releaseViews() {
    app.removeContentFullScreen(contentView);
  }
  
  @Override
  protected View getRootView() {
    return contentView;
  }

  /**
   * Banners and product lists load in parallel once the enter animation ends; pull-to-refresh
   * reruns the same two tasks.
   */
  @Override
  protected void onEnterFinished() {
    new BannerLoadTask2(this).execute();
    new SecondHandLoadTask(this).execute();
  }
  
  @Override
  public void onRefresh() {
    onEnterFinished();
  }

  /**
   * Returns false and opens the login screen when no user is logged in; cancelling that login
   * leaves this page.
   */
  public boolean isLoggedIn() {
    if (!Globals.loggedIn) {
      app.requireLogin(new LoginCancelCallback(this));
      return false;
    }
    return true;
  }
  
  @Override
  public void onClick(View paramView) {
    if (paramView == backButton) {
      app.goBack();
    } else if (paramView == benefitConvertButton || paramView == moreBenefitConvertLayout || paramView == convertView) {
      app.showBenefitConvertList();
    } else if (paramView == buybackButton || paramView == moreBuybackLayout || paramView == buybackView) {
      app.showBuybackList();
    } else if (paramView == xintuobaoButton || paramView == moreXintuobaoLayout || paramView == xtbView) {
      // The xintuobao list needs a login, unlike the other three sections which open without one.
      if (!Globals.loggedIn) {
        app.showToast("您尚未登录,请先登录");
        app.requireLogin(new LoginFailedCallback(this));
      } else {
        app.openXtb();
      }
    } else if (paramView == fotButton || paramView == moreFotLayout || paramView == fotView) {
      // Both arguments are passed through to showProductList as they stand.
      app.showProductList(5, 85);
    }
  }
  
  final void setupBannerIndicator() {
    bannerIndicator.setViewPager(bannerPager);
    this.bannerPager.startAutoScroll(AppEnvironment.timeoutMillis);
    // The indicator radius is 4 dp in pixels, e.g. 8 px on a density-2.0 screen.
    float f = AppEnvironment.getProxyContext().getContext().getResources().getDisplayMetrics().density;
    this.bannerIndicator.setBackgroundColor(0);
    this.bannerIndicator.setRadius(f * 4.0F);
    // Colors are packed ARGB ints: -1 is opaque white and 0 is fully transparent.
    this.bannerIndicator.setPageColor(-3288363);
    this.bannerIndicator.setFillColor(-1);
    this.bannerIndicator.setStrokeColor(0);
  }
  
  /**
   * Rebuilds the buyback rows from scratch; on an empty list the previous rows and container
   * visibility stay as they were.
   */
  final void renderBuybackProducts() {
    if (!this.buybackProducts.isEmpty()) {
      ViewUtils.show(buybackContainer);
      buybackList.removeAllViews();
      Iterator localIterator = this.buybackProducts.iterator();
      while (localIterator.hasNext()) {
        final InvestDetail localInvestDetail = (InvestDetail)localIterator.next();
        View localView = this.app.inflate(R.layout.item_secondhandmarket_buy_back_list);
        // whole years are shown in years, anything else in months
        if (localInvestDetail.deadline % 12 == 0) {
          ViewUtils.setText(localView, R.id.tv_deadline, (Object)(localInvestDetail.deadline / 12 + "年"));
        } else {
          ViewUtils.setText(localView, R.id.tv_deadline, (Object)(localInvestDetail.deadline + "月"));
        }
        ViewUtils.setText(localView, R.id.tv_profit, StringUtils.colorText(localInvestDetail.profit + "%", "#EFB400"));
        String channelName = "";
        Iterator localIterator2 = AppData.products.iterator();
        while (localIterator2.hasNext()) {
          Channel ch = (Channel)localIterator2.next();
          // No break, so if several channels share the id the last one wins; with no match the
          // name stays empty.
          if (ch.id == localInvestDetail.categoryId) {
            channelName = ch.name;
          }
        }
        localIterator2 = AppData.infos.iterator();
        while (localIterator2.hasNext()) {
          ProductType pt = (ProductType)localIterator2.next();
          // Writes the resolved type name back into the item, so the detail page opened on click
          // sees it too.
          if (pt.id == localInvestDetail.investTypeId) {
            localInvestDetail.typeName = pt.name;
          }
        }
        ViewUtils.setText(localView, R.id.tv_buyback_product_name, (Object)(localInvestDetail.money + "万求购" + localInvestDetail.typeName + "类" + channelName));
        ViewUtils.setText(localView, R.id.tv_category, (Object)(localInvestDetail.typeName + "类"));
        int i = 0;
        String s = "0";
        // Funded percentage to one decimal, half-up rounding (mode 6 is ROUND_HALF_EVEN's
        // neighbour; 6 is HALF_EVEN). Example: receipts 3, money 4 gives 300/4 = 75.0; a zero
        // target shows "0%".
        if (localInvestDetail.money != 0) {
          BigDecimal localBigDecimal = new BigDecimal(100 * localInvestDetail.receipts).divide(new BigDecimal(localInvestDetail.money), 1, 6);
          s = localBigDecimal.toString();
          i = localBigDecimal.intValue();
        }
        // Over-funded items still print the true percent text, but the ring is capped at full.
        if (i > 100) {
          i = 100;
        }
        ((RoundProgressBar)localView.findViewById(R.id.progress)).setProgress(i);
        ViewUtils.setText(localView, R.id.tv_percent, (Object)(s + "%"));
        if (!StringUtils.isEmpty(localInvestDetail.comment)) {
          ViewUtils.show(localView.findViewById(R.id.vg_comment));
          ViewUtils.setText(localView, R.id.tv_comment, (Object)("点评: " + localInvestDetail.comment));
        } else {
          ViewUtils.hide(localView.findViewById(R.id.vg_comment));
        }
        localView.setOnClickListener(new BuybackClickListener(this, localInvestDetail));
        buybackList.addView(localView);
      }
    }
  }
  
  final void renderBenefitConvertProducts() {
    if (!benefitConvertProducts.isEmpty()) {
      ViewUtils.show(benefitConvertContainer);
      this.benefitConvertList.removeAllViews();
      Iterator localIterator = this.benefitConvertProducts.iterator();
      while (localIterator.hasNext()) {
        final InvestRecord2 localInvestRecord1 = (InvestRecord2)localIterator.next();
        View localView = app.inflate(R.layout.item_secondhandmarket_benefitconvert);
        ViewUtils.setText(localView, R.id.tv_product_name, (Object)localInvestRecord1.name);
        ViewUtils.setText(localView, R.id.tv_profit, StringUtils.colorText(localInvestRecord1.profit + "%", "#EFB400"));
        if (localInvestRecord1.deadline % 12 == 0) {
          ViewUtils.setText(localView, R.id.tv_days, (Object)(localInvestRecord1.deadline / 12 + "年"));
        } else {
          ViewUtils.setText(localView, R.id.tv_days, (Object)(localInvestRecord1.deadline + "月"));
        }
        ViewUtils.setText(localView, R.id.tv_money, (Object)(localInvestRecord1.money + "万"));
        localView.setOnClickListener(new BenefitConvertClickListener(this, localInvestRecord1));
        if (!StringUtils.isEmpty(localInvestRecord1.comment)) {
          ViewUtils.show(localView.findViewById(R.id.vg_comment));
          ViewUtils.setText(localView, R.id.tv_comment, (Object)("点评: " + localInvestRecord1.comment));
        } else {
          ViewUtils.hide(localView.findViewById(R.id.vg_comment));
        }
        // Only levels 3 and 6 get a badge; any other level leaves the status icon as laid out.
        switch (localInvestRecord1.recLevel) {
        case 3:
          ViewUtils.show(localView.findViewById(R.id.iv_status));
          ((ImageView)localView.findViewById(R.id.iv_status)).setImageResource(R.drawable.icon_new_product_on);
          break;
        case 6:
          ViewUtils.show(localView.findViewById(R.id.iv_status));
          ((ImageView)localView.findViewById(R.id.iv_status)).setImageResource(R.drawable.icon_single_recomment);
          break;
        }
        this.benefitConvertList.addView(localView);
      }
    } else {
      // An empty conversion list reveals the buyback placeholder view, not the conversion one.
      ViewUtils.show(buybackEmptyView);
    }
  }
  
  final void renderFireProducts() {
    if (!fireProducts.isEmpty()) {
      ViewUtils.show(fotProductContainer);
      // Pager is the screen width minus 30 dp each side, with height 1.3 times that, e.g. 1080 px
      // wide at density 3 gives 900 x 1170.
      int i = AppEnvironment.screenWidth - 2 * DensityUtils.dpToPx(30);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(i, (int)(1.3D * i));
      // Gravity 1 is horizontal centering.
      localLayoutParams.gravity = 1;
      fireViewPagerContainer.setLayoutParams(localLayoutParams);
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = this.fireProducts.iterator();
      while (localIterator.hasNext()) {
        final Product localProduct = (Product)localIterator.next();
        View localView = this.app.inflate(R.layout.fire_product_list_item);
        localView.setOnClickListener(new FireProductClickListener(this, localProduct));
        ((Button)localView.findViewById(R.id.btn_fire_subscribe)).setOnClickListener(new FireSubscribeClickListener(this, localProduct));
        localArrayList.add(localView);
        ViewUtils.setText(localView, R.id.tv_fire_product_name, (Object)localProduct.title);
        ViewUtils.setText(localView, R.id.tv_fire_label, (Object)"火爆进款中...");
        // A full profit text takes priority; otherwise the numeric profit, else the
        // floating-return label.
        if (StringUtils.isEmpty(localProduct.fullProfit)) {
          if (!StringUtils.isEmpty(localProduct.profit)) {
            ViewUtils.setText(localView, R.id.tv_fire_product_year_rate, "年化收益：" + StringUtils.colorText(localProduct.profit + "%", "red"));
          } else {
            ViewUtils.setText(localView, R.id.tv_fire_product_year_rate, "年化收益：" + StringUtils.colorText("浮收", "red"));
          }
        } else {
          ViewUtils.setText(localView, R.id.tv_fire_product_year_rate, "年化收益：" + StringUtils.colorText(localProduct.fullProfit, "red"));
        }
        if (StringUtils.isEmpty(localProduct.fullDeadline)) {
          int m = StringUtils.toInt(localProduct.deadline);
          if (m % 12 == 0) {
            ViewUtils.setText(localView, R.id.tv_fire_product_period, "产品期限" + StringUtils.colorText(new StringBuilder(String.valueOf(m / 12)).toString(), "red") + "年");
          } else {
            ViewUtils.setText(localView, R.id.tv_fire_product_period, "产品期限" + StringUtils.colorText(new StringBuilder(String.valueOf(m)).toString(), "red") + "个月");
          }
        } else {
          ViewUtils.setText(localView, R.id.tv_fire_product_period, "产品期限" + StringUtils.colorText(localProduct.fullDeadline, "red"));
        }
        String str = "0";
        if (localProduct.scale != 0) {
          // Same one-decimal funded percentage as buyback, using scale as the target; zero scale
          // shows "0%".
          str = new BigDecimal(100 * localProduct.receipts).divide(new BigDecimal(localProduct.scale), 1, 6).toString();
        }
        ViewUtils.setText(localView, R.id.tv_fire_product_percent, (Object)(str + "%"));
        ViewUtils.setText(localView, R.id.tv_fire_expert_comment, StringUtils.colorText("专家评论:", "red") + localProduct.comment);        
      }
      fotViewPager.setAdapter(new FireProductPagerAdapter(this, localArrayList));
      setupFireIndicator();
    } else {
      // An empty fire list reveals the conversion placeholder view.
      ViewUtils.show(benefitConvertView);
    }
  }
  
  private void setupFireIndicator() {
    fotIndicator.setViewPager(fotViewPager);
    fotIndicator.setBackgroundColor(0);
    fotIndicator.setLineWidth(DensityUtils.dpToPx(15));
    fotIndicator.setSelectedColor(-12014345);
  }
  
  final void renderXintuobaoProducts() {
    if (!this.xintuobaoProducts.isEmpty()) {
      ViewUtils.show(xtbProductContainer);
      xintuobaoContainer.removeAllViews();
      Iterator localIterator = this.xintuobaoProducts.iterator();
      while (localIterator.hasNext()) {
        final ProductSummary localProductSummary = (ProductSummary)localIterator.next();
        View localView = this.app.inflate(R.layout.item_secondhandmarket_xintuobao);
        localView.setOnClickListener(new XintuobaoClickListener(this, localProductSummary));
        ViewUtils.setText(localView, R.id.tv_name, (Object)localProductSummary.name);
        if (!StringUtils.isEmpty(localProductSummary.desc)) {
          ViewUtils.showChild(localView, R.id.tv_bid_name);
          ViewUtils.setText(localView, R.id.tv_bid_name, (Object)localProductSummary.desc);
        }
        ViewUtils.setText(localView.findViewById(R.id.tv_year_rate), (Object)String.valueOf(localProductSummary.rate));
        ViewUtils.setText(localView.findViewById(R.id.tv_time), (Object)(localProductSummary.term + "天"));
        // Remaining amount is issuance minus progress, truncated to whole units, e.g. 50000.0 -
        // 12500.5 shows 37499.
        ViewUtils.setText(localView.findViewById(R.id.tv_avail_amount), (Object)((int)(localProductSummary.issuance - localProductSummary.progress) + "元"));
        xintuobaoContainer.addView(localView);
      }
    } else {
      // An empty xintuobao list reveals the fire placeholder view.
      ViewUtils.show(this.fireFotView);
    }
  }
  
  final void clearProductLists() {
    if (!fireProducts.isEmpty()) {
      fireProducts.clear();
    }
    if (!benefitConvertProducts.isEmpty()) {
      this.benefitConvertProducts.clear();
    }
    if (!buybackProducts.isEmpty()) {
      this.buybackProducts.clear();
    }
    if (!xintuobaoProducts.isEmpty()) {
      this.xintuobaoProducts.clear();
    }
  }
}
