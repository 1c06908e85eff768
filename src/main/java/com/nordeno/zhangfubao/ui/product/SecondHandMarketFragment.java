/*
 * Builds a scrollable market page from one layout, with a banner carousel and four product
 * sections, each drawn from its own list. Entering the page or pulling down to refresh starts
 * SecondHandBannerLoadTask and a second load task; the banner task reads banners and contentView
 * and then calls setupBannerIndicator. The render methods turn each list into rows or pager cards
 * whose listeners pass the bound item back to app, some only after the login check. buildViews has
 * to run before any render or indicator call, because it looks up every view they use.
 */
package com.nordeno.zhangfubao.ui.product;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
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
import com.nordeno.zhangfubao.model.BenefitTransfer;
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
  /**
   * Inflated once and kept across buildViews and releaseViews; the banner loader also reads it to
   * find the carousel container.
   */
  ViewGroup contentView;
  private View backButton;
  /**
   * Package-visible so RefreshOnTouchListener can turn swipe refresh off while the banner is being
   * dragged.
   */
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
   * None of these lists is filled in this class; the render methods read them, and
   * SecondHandBannerLoadTask reads banners and passes it to the API.
   */
  List banners = new ArrayList();
  List fireProducts = new ArrayList();
  List benefitConvertProducts = new ArrayList();
  List buybackProducts = new ArrayList();
  List xintuobaoProducts = new ArrayList();
  
  /**
   * All view lookups happen in buildViews, so this hook stays empty.
   */
  @Override
  protected void initViews() {
    // nothing to do here
  }
  
  public void reload() {
    open();
  }

  @Override
  protected void buildViews() {
    // The null check reuses the same inflated tree on later builds, since releaseViews only
    // detaches it and keeps the reference.
    if (contentView == null)
      contentView = (ViewGroup)app.inflate(R.layout.lo_secondhandmarket_list);
    app.addContentFullScreen(contentView);

    backButton = contentView.findViewById(R.id.goback);
    backButton.setOnClickListener(this);
    
    refreshLayout = (SwipeRefreshLayout)contentView.findViewById(R.id.swiperefreshlayout);
    
    bannerPager = (AutoScrollViewPager)contentView.findViewById(R.id.viewpager);
    // Lets a drag on the carousel stay with the pager instead of starting a refresh.
    bannerPager.setOnTouchListener(new RefreshOnTouchListener(this));
    bannerIndicator = (CirclePageIndicator)contentView.findViewById(R.id.pageindicator);
    
    // Each section has three tap targets, its area, its icon button and its "more" row; onClick
    // sends all three to the same action.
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
    
    // setRefreshing(false) clears any spinner left from an earlier visit before the listener is
    // attached.
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setColorSchemeColors(app.getResources().getColor(R.color.zfb_dark_red));
    }
  }

  @Override
  protected void releaseViews() {
    // Only detaches the tree; contentView keeps its reference for reuse by buildViews.
    app.removeContentFullScreen(contentView);
  }
  
  @Override
  protected View getRootView() {
    return contentView;
  }

  @Override
  protected void onEnterFinished() {
    // Runs on every entry and, through onRefresh, on every pull-down; the banner and product loads
    // are two separate tasks.
    new SecondHandBannerLoadTask(this).execute();
    new SecondHandLoadTask(this).execute();
  }
  
  @Override
  public void onRefresh() {
    // A pull-down reruns exactly the same loaders as entering the page.
    onEnterFinished();
  }

  /**
   * Returns true when logged in. Otherwise it requests the login prompt with LoginCancelCallback,
   * whose confirm goes back, and returns false so the calling listener skips its action.
   */
  public boolean isLoggedIn() {
    if (!Globals.loggedIn) {
      app.requireLogin(new LoginCancelCallback(this));
      return false;
    }
    return true;
  }
  
  @Override
  public void onClick(View v) {
    if (v == backButton) {
      app.goBack();
    } else if (v == benefitConvertButton || v == moreBenefitConvertLayout || v == convertView) {
      app.showBenefitConvertList();
    } else if (v == buybackButton || v == moreBuybackLayout || v == buybackView) {
      app.showBuybackList();
    } else if (v == xintuobaoButton || v == moreXintuobaoLayout || v == xtbView) {
      // Unlike isLoggedIn, this path shows a toast first and passes LoginFailedCallback to the
      // login prompt.
      if (!Globals.loggedIn) {
        app.showToast("您尚未登录,请先登录");
        app.requireLogin(new LoginFailedCallback(this));
      } else {
        app.openXtb();
      }
    } else if (v == fotButton || v == moreFotLayout || v == fotView) {
      app.showProductList(5, 85);
    }
  }
  
  /**
   * Called by the banner loader after it sets the adapter. The dot radius is 4dp turned into
   * pixels by screen density, e.g. 12px at density 3.
   */
  final void setupBannerIndicator() {
    bannerIndicator.setViewPager(bannerPager);
    this.bannerPager.startAutoScroll(AppEnvironment.bannerInterval);
    float density = AppEnvironment.getProxyContext().getContext().getResources().getDisplayMetrics().density;
    this.bannerIndicator.setBackgroundColor(Color.TRANSPARENT);
    this.bannerIndicator.setRadius(density * 4.0F);
    this.bannerIndicator.setPageColor(-3288363);
    this.bannerIndicator.setFillColor(Color.WHITE);
    this.bannerIndicator.setStrokeColor(Color.TRANSPARENT);
  }
  
  /**
   * Rebuilds the buyback rows from buybackProducts, removing the old rows first so repeated loads
   * do not stack; an empty list leaves the section untouched.
   */
  final void renderBuybackProducts() {
    if (!this.buybackProducts.isEmpty()) {
      ViewUtils.show(buybackContainer);
      buybackList.removeAllViews();
      Iterator it = this.buybackProducts.iterator();
      while (it.hasNext()) {
        final InvestDetail buyback = (InvestDetail)it.next();
        View row = this.app.inflate(R.layout.item_secondhandmarket_buy_back_list);
        // whole years are shown in years, anything else in months
        if (buyback.deadline % 12 == 0) {
          // E.g. 24 gives 2 with the year suffix, while 18 stays 18 with the month suffix.
          ViewUtils.setText(row, R.id.tv_deadline, buyback.deadline / 12 + "年");
        } else {
          ViewUtils.setText(row, R.id.tv_deadline, buyback.deadline + "月");
        }
        ViewUtils.setText(row, R.id.tv_profit, StringUtils.colorText(buyback.profit + "%", "#EFB400"));
        String channelName = "";
        // Linear scan of the cached categories; the loop does not stop at a match, so the last
        // entry with that id wins, and no match leaves the name empty.
        Iterator lookup = AppData.productCategories.iterator();
        while (lookup.hasNext()) {
          Channel ch = (Channel)lookup.next();
          if (ch.id == buyback.categoryId) {
            channelName = ch.name;
          }
        }
        // Writes the matched type name back into the item itself; with no match typeName keeps
        // whatever value it had.
        lookup = AppData.investTypes.iterator();
        while (lookup.hasNext()) {
          ProductType pt = (ProductType)lookup.next();
          if (pt.id == buyback.investTypeId) {
            buyback.typeName = pt.name;
          }
        }
        ViewUtils.setText(row, R.id.tv_buyback_product_name, buyback.money + "万求购" + buyback.typeName + "类" + channelName);
        ViewUtils.setText(row, R.id.tv_category, buyback.typeName + "类");
        int progress = 0;
        String percent = "0";
        // Funded percentage to one decimal, rounded half-even. Example: receipts 3, money 4 gives
        // 300/4 = 75.0; a zero target shows "0%".
        if (buyback.money != 0) {
          BigDecimal funded = new BigDecimal(100 * buyback.receipts).divide(new BigDecimal(buyback.money), 1, BigDecimal.ROUND_HALF_EVEN);
          percent = funded.toString();
          // intValue truncates, so a funded value of 66.7 sets the ring to 66 while the text shows
          // 66.7%.
          progress = funded.intValue();
        }
        // Only the ring is clamped: receipts 5 and money 4 show 125.0% as text but a full ring at
        // 100.
        if (progress > 100) {
          progress = 100;
        }
        ((RoundProgressBar)row.findViewById(R.id.progress)).setProgress(progress);
        ViewUtils.setText(row, R.id.tv_percent, percent + "%");
        if (!StringUtils.isEmpty(buyback.comment)) {
          ViewUtils.show(row.findViewById(R.id.vg_comment));
          ViewUtils.setText(row, R.id.tv_comment, "点评: " + buyback.comment);
        } else {
          ViewUtils.hide(row.findViewById(R.id.vg_comment));
        }
        // Each row gets its own listener bound to its own item, so a tap opens that item's detail.
        row.setOnClickListener(new SecondHandBuybackClickListener(this, buyback));
        buybackList.addView(row);
      }
    }
  }
  
  /**
   * Uses the same rebuild pattern as the buyback section, clearing old rows before adding one row
   * per BenefitTransfer.
   */
  final void renderBenefitConvertProducts() {
    if (!benefitConvertProducts.isEmpty()) {
      ViewUtils.show(benefitConvertContainer);
      this.benefitConvertList.removeAllViews();
      Iterator it = this.benefitConvertProducts.iterator();
      while (it.hasNext()) {
        final BenefitTransfer record = (BenefitTransfer)it.next();
        View row = app.inflate(R.layout.item_secondhandmarket_benefitconvert);
        ViewUtils.setText(row, R.id.tv_product_name, record.name);
        ViewUtils.setText(row, R.id.tv_profit, StringUtils.colorText(record.profit + "%", "#EFB400"));
        // Same year-or-month rule as the buyback rows.
        if (record.deadline % 12 == 0) {
          ViewUtils.setText(row, R.id.tv_days, record.deadline / 12 + "年");
        } else {
          ViewUtils.setText(row, R.id.tv_days, record.deadline + "月");
        }
        ViewUtils.setText(row, R.id.tv_money, record.money + "万");
        row.setOnClickListener(new BenefitConvertClickListener(this, record));
        if (!StringUtils.isEmpty(record.comment)) {
          ViewUtils.show(row.findViewById(R.id.vg_comment));
          ViewUtils.setText(row, R.id.tv_comment, "点评: " + record.comment);
        } else {
          ViewUtils.hide(row.findViewById(R.id.vg_comment));
        }
        // Only levels 3 and 6 set an icon; any other level leaves iv_status as the freshly
        // inflated layout has it.
        switch (record.recLevel) {
        case 3:
          ViewUtils.show(row.findViewById(R.id.iv_status));
          ((ImageView)row.findViewById(R.id.iv_status)).setImageResource(R.drawable.icon_new_product_on);
          break;
        case 6:
          ViewUtils.show(row.findViewById(R.id.iv_status));
          ((ImageView)row.findViewById(R.id.iv_status)).setImageResource(R.drawable.icon_single_recomment);
          break;
        }
        this.benefitConvertList.addView(row);
      }
    } else {
      ViewUtils.show(buybackEmptyView);
    }
  }
  
  /**
   * Builds one pager card per product instead of list rows; a new adapter replaces the old one on
   * each call, so old cards go with it rather than being removed by hand.
   */
  final void renderFireProducts() {
    if (!fireProducts.isEmpty()) {
      ViewUtils.show(fotProductContainer);
      // The card area is the screen width minus 30dp on each side and 1.3 times as tall; e.g.
      // 1080px wide with dpToPx(30) = 90 gives 900 by 1170.
      int width = AppEnvironment.screenWidth - 2 * DensityUtils.dpToPx(30);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int)(1.3D * width));
      params.gravity = Gravity.CENTER_HORIZONTAL;
      fireViewPagerContainer.setLayoutParams(params);
      ArrayList cards = new ArrayList();
      Iterator it = this.fireProducts.iterator();
      while (it.hasNext()) {
        final Product product = (Product)it.next();
        View card = this.app.inflate(R.layout.fire_product_list_item);
        card.setOnClickListener(new FireProductClickListener(this, product));
        ((Button)card.findViewById(R.id.btn_fire_subscribe)).setOnClickListener(new FireSubscribeClickListener(this, product));
        cards.add(card);
        ViewUtils.setText(card, R.id.tv_fire_product_name, product.title);
        ViewUtils.setText(card, R.id.tv_fire_label, "火爆进款中...");
        // The yield text uses fullProfit as is, else profit with a percent sign, else a fixed
        // label when both are empty.
        if (StringUtils.isEmpty(product.fullProfit)) {
          if (!StringUtils.isEmpty(product.profit)) {
            ViewUtils.setText(card, R.id.tv_fire_product_year_rate, "年化收益：" + StringUtils.colorText(product.profit + "%", "red"));
          } else {
            ViewUtils.setText(card, R.id.tv_fire_product_year_rate, "年化收益：" + StringUtils.colorText("浮收", "red"));
          }
        } else {
          ViewUtils.setText(card, R.id.tv_fire_product_year_rate, "年化收益：" + StringUtils.colorText(product.fullProfit, "red"));
        }
        // The period uses fullDeadline as is; otherwise deadline is parsed as months, so 36 shows
        // 3 with the year suffix and 18 shows 18 months.
        if (StringUtils.isEmpty(product.fullDeadline)) {
          int months = StringUtils.toInt(product.deadline);
          if (months % 12 == 0) {
            ViewUtils.setText(card, R.id.tv_fire_product_period, "产品期限" + StringUtils.colorText(String.valueOf(months / 12), "red") + "年");
          } else {
            ViewUtils.setText(card, R.id.tv_fire_product_period, "产品期限" + StringUtils.colorText(String.valueOf(months), "red") + "个月");
          }
        } else {
          ViewUtils.setText(card, R.id.tv_fire_product_period, "产品期限" + StringUtils.colorText(product.fullDeadline, "red"));
        }
        // Funded share to one decimal, from receipts over scale; there is no ring here and so no
        // clamp, and a zero scale shows 0%.
        String percent = "0";
        if (product.scale != 0) {
          percent = new BigDecimal(100 * product.receipts).divide(new BigDecimal(product.scale), 1, BigDecimal.ROUND_HALF_EVEN).toString();
        }
        ViewUtils.setText(card, R.id.tv_fire_product_percent, percent + "%");
        ViewUtils.setText(card, R.id.tv_fire_expert_comment, StringUtils.colorText("专家评论:", "red") + product.comment);        
      }
      fotViewPager.setAdapter(new FireProductPagerAdapter(this, cards));
      // The indicator is bound only after the new adapter has been set.
      setupFireIndicator();
    } else {
      ViewUtils.show(benefitConvertView);
    }
  }
  
  private void setupFireIndicator() {
    fotIndicator.setViewPager(fotViewPager);
    fotIndicator.setBackgroundColor(Color.TRANSPARENT);
    // Each dash is 15dp converted to pixels.
    fotIndicator.setLineWidth(DensityUtils.dpToPx(15));
    fotIndicator.setSelectedColor(-12014345);
  }
  
  /**
   * Rebuilds the last section's rows from xintuobaoProducts; each row's listener needs a passing
   * login check before it opens the item.
   */
  final void renderXintuobaoProducts() {
    if (!this.xintuobaoProducts.isEmpty()) {
      ViewUtils.show(xtbProductContainer);
      xintuobaoContainer.removeAllViews();
      Iterator it = this.xintuobaoProducts.iterator();
      while (it.hasNext()) {
        final ProductSummary plan = (ProductSummary)it.next();
        View row = this.app.inflate(R.layout.item_secondhandmarket_xintuobao);
        row.setOnClickListener(new XintuobaoClickListener(this, plan));
        ViewUtils.setText(row, R.id.tv_name, plan.name);
        // tv_bid_name is shown only when desc is non-empty; otherwise it stays as the inflated
        // layout leaves it.
        if (!StringUtils.isEmpty(plan.desc)) {
          ViewUtils.showChild(row, R.id.tv_bid_name);
          ViewUtils.setText(row, R.id.tv_bid_name, plan.desc);
        }
        ViewUtils.setText(row.findViewById(R.id.tv_year_rate), String.valueOf(plan.rate));
        ViewUtils.setText(row.findViewById(R.id.tv_time), plan.term + "天");
        // The remaining amount is issuance minus progress, and the int cast truncates toward zero,
        // e.g. 10000 - 2500.5 shows 7499.
        ViewUtils.setText(row.findViewById(R.id.tv_avail_amount), (int)(plan.issuance - plan.progress) + "元");
        xintuobaoContainer.addView(row);
      }
    } else {
      ViewUtils.show(this.fireFotView);
    }
  }
  
  /**
   * Empties the four product lists but leaves banners as is, so SecondHandBannerLoadTask skips its
   * fetch; the isEmpty guards only save a call, since clearing an empty list changes nothing.
   */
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
