/*
 * Shows one buyback request: a header describing it above a list of its records, with back, share
 * and subscribe buttons. setProduct stores the request and opens the page. buildViews inflates the
 * full-screen layout and wires the buttons before the base class builds. setupDivider inflates the
 * header, and bindHeader fills it from the request and from the cached category and type lists.
 * show() resets the list, and loadPage fetches pages of records by the request's id. onConfirm
 * lowers the shown record count, and the subscribe button either asks for login or opens a benefit
 * picker.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.BuyBackRecordAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;
import com.nordeno.zhangfubao.util.DateUtils;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuybackDetailPage extends BaseListScreen implements View.OnClickListener, VoidCallback {

	TextView recordsText;
	private ViewGroup contentView;
	

	/**
	 * 总进度
	 */
	private RoundProgressBar progressBar;

	/**
	 * 列表头部内容
	 */
	private View headerView;

	/**
	 * 返回
	 */
	private View backButton;

	private ImageButton shareButton;

	private Button subscribeButton;

	/**
	 * Record data handed to the adapter in createAdapter; the page does not read it anywhere else.
	 */
	private BenefitTransfer recordStore = new BenefitTransfer();

	/**
	 * Set by setProduct before open(); bindHeader, loadPage and the share dialog all read it.
	 */
	InvestDetail product;
	long productId;
	/**
	 * Built in bindHeader as the plain title, without the red colour markup that the on-screen
	 * title gets.
	 */
	String shareText;
	

	/**
	 * The title link, page link and site link all point at the share page for this request's id.
	 * Single sign-on through installed clients is disabled during authorization, and per-platform
	 * content goes to ShareTitleCustomizer.
	 */
	private void showShareDialog() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("掌富宝");
		oks.setTitleUrl("http://www.share-site.example/wealth/buyback/share?id="+product.id);
		oks.setText(shareText);
		oks.setImageUrl("http://www.share-site.example/resource/logo/icon.png");
		oks.setUrl("http://www.share-site.example/wealth/buyback/share?id="+product.id);
		oks.setSite(app.getContext().getString(R.string.app_name));
		oks.setSiteUrl("http://www.share-site.example/wealth/buyback/share?id="+product.id);
		oks.setShareContentCustomizeCallback(new ShareTitleCustomizer(this));
		oks.show(app.getContext());
	}

	private void refresh() {
		reset();
	}

	/**
	 * Needs headerView from setupDivider and a non-null product. It ends by adding the header to
	 * the list, so it must run only once per list, since each call adds the header again.
	 */
	final void bindHeader() {

		progressBar = (RoundProgressBar) headerView.findViewById(R.id.progress);

		recordsText = (TextView) headerView.findViewById(R.id.tv_records);

		if (listView != null) {
			listView.setDividerHeight(DensityUtils.dpToPx(0.5F));
		}
		// Looks up the category name by id. With duplicate ids the last match wins, and with no
		// match the name stays empty.
		String categoryName = "";
		for (Channel category : (List<Channel>) AppData.productCategories) {
			if (category.id == product.categoryId) {
				categoryName = category.name;
			}
		}
		// Writes the matched name into product.typeName, so if nothing matches, typeName keeps
		// whatever it already held.
		for (ProductType type : (List<ProductType>) AppData.investTypes) {
			if (type.id == product.investTypeId) {
				product.typeName = type.name;
			}
		}

		shareText = product.money + "万求购" + product.typeName + "类" + categoryName;
		ViewUtils.setText(headerView, R.id.tv_buyback_product_title, product.money + "万求购" + StringUtils.colorText(product.typeName, "red") + "类" + categoryName);
		ViewUtils.setText(headerView, R.id.tv_profit, "收益需求:" + product.profit + "%");
		ViewUtils.setText(headerView, R.id.tv_deadline, "投资期限:" + product.deadline + "月");

		// An empty user name gets a fixed mask instead of being passed to StringUtils.mask.
		if (StringUtils.isEmpty(product.userName)) {
			ViewUtils.setText(headerView, R.id.tv_customer_name, "姓名:***");
		} else {
			ViewUtils.setText(headerView, R.id.tv_customer_name, "姓名:" + StringUtils.mask(product.userName, 1, "**"));
		}

		ViewUtils.setText(headerView, R.id.tv_contact_info, "电话:" + StringUtils.maskPhone(product.phone, "****"));

		// Without a dateline, the update label keeps the text from its layout.
		if (!StringUtils.isEmpty(product.dateline)) {
			ViewUtils.setText(headerView, R.id.tv_update, "最近更新: " + DateUtils.dateFormat.format(DateUtils.toDate(product.dateline)));
		}

		
		// The percent bought is receipts*100/money at one decimal, rounded half-even. For example,
		// receipts 20 and money 50 give "40.0" and progress 40. A money of 0 skips the division
		// and shows "0%".
		int progress = 0;
		String percentText = "0";
		if (product.money != 0) {
			BigDecimal percent = new BigDecimal(product.receipts * 100).divide(new BigDecimal(product.money), 1,
					BigDecimal.ROUND_HALF_EVEN);
			percentText = percent.toString();
			progress = percent.intValue();
		}
		// The text may pass 100 (receipts 60 of money 50 shows "120.0%"), but the ring is capped
		// at 100.
		if (progress > 100) {
			progress = 100;
		}
		
		progressBar.setProgress(progress);
		
		ViewUtils.setText(headerView, R.id.tv_percent, percentText + "%");
		// With no records, the count label is hidden rather than showing 0.
		if (product.records == 0) {
			recordsText.setVisibility(View.GONE);
		} else {
			ViewUtils.setText(recordsText, product.records + "条");
		}
		
		// States 1 and 3 share one label; any other state leaves tv_state as the layout set it.
		if (product.state == 1 || product.state == 3) {
			ViewUtils.setText(headerView, R.id.tv_state, "已认购");
		} else if (product.state == 2) {
			ViewUtils.setText(headerView, R.id.tv_state, "已结束");
		}
		
		// The amount still available is money minus receipts; both amounts are formatted by
		// formatAmount and coloured red.
		ViewUtils.setText(headerView, R.id.tv_no_receipt, "可购:" + StringUtils.colorText(DensityUtils.formatAmount((double) (product.money - product.receipts)), "#ff0000"));
		ViewUtils.setText(headerView, R.id.tv_receipt, "已购:" + StringUtils.colorText(DensityUtils.formatAmount((double) product.receipts), "#ff0000"));
		

		listView.addHeaderView(headerView);
	}

	

	

	/**
	 * The fields are set before open() so that anything it starts can already read product and
	 * productId.
	 */
	public void setProduct(InvestDetail buyback) {
		this.product = buyback;
		this.productId = buyback.id;
		open();
	}

	

	@Override
	public void loadPage(PagingState page) {
		// Each load fills its own list, so two loads at once (a show and a reload) don't mix their rows.
		List records = new ArrayList();

		// The API page number is the paging state's page plus one. The fetched rows fill records,
		// and the response's index becomes the page size.
		Selection response = WealthApi.getInstance().listBuybackRecords(records, product.id, page.getPage() + 1);
		page.setList(records);
		page.setPageSize(response.index);
	}


	@Override
	public void onItemSelected(Object item) {

	}

	@Override
	public void show() {
		// The base screen is shown first, then its list is reset through the inherited reset().
		super.show();
		refresh();
	}

	@Override
	protected void initViews() {

	}
	
	@Override
	public void onConfirm() {
		// The prefix decrement lowers product.records first, so the label shows the new count; for
		// example, 5 becomes "4条".
		ViewUtils.setText(recordsText, --product.records + "条");
	}

	@Override
	protected void buildViews() {
		// contentView is assigned here, and getRootView() returns it, so the root is null until
		// this runs.
		contentView = (ViewGroup) app.inflate(R.layout.lo_buyback_detail);
		app.addContentFullScreen(contentView);
		
		backButton = contentView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		shareButton = (ImageButton) contentView.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		subscribeButton = (Button) contentView.findViewById(R.id.btn_subscribe);
		subscribeButton.setOnClickListener(this);
		super.buildViews();
	}

	@Override
	protected void releaseViews() {
		// Removes the full-screen layout added in buildViews before the base class releases its
		// own views.
		app.removeContentFullScreen(contentView);
		super.releaseViews();
	}

	@Override
	protected View getRootView() {
		return contentView;
	}

	@Override
	protected void onEnterFinished() {
		// Queries order state once the enter animation has finished; the list loads in show().
		new OrderQueryTask(this).execute();
	}

	@Override
	protected void setupDivider() {
		// Only inflates the header layout; bindHeader later looks up its children and fills them.
		headerView = app.inflate(R.layout.lo_buyback_detail_header);
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		// Passes this page as the adapter's VoidCallback.
		return new BuyBackRecordAdapter(recordStore, this);
	}

	@Override
	public void applyPage() {

		super.applyPage();
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by reference against the fields set in buildViews.
		if (v == backButton) {
			app.goBack();
		} else if (v == subscribeButton) {
			// A logged-out user is sent to login with CloseOnLoginListener, which leaves this page
			// once login confirms. A logged-in user picks a benefit, and ReserveCallback handles
			// the choice.
			if (!Globals.loggedIn) {
				app.showToast("您尚未登录,请先登录");
				app.requireLogin(new CloseOnLoginListener(this));
			} else {
				app.pickBenefit(new ReserveCallback(this));
			}

		} else if (v == shareButton) {
			showShareDialog();
		}

	}

}
