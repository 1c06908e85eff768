/*
 * List screen of products. A header holds the current products as fixed rows and a fold-out
 * toggle, and the list below it fills with past products only while that toggle is expanded.
 * Refreshing starts from show, onEnterFinished and onRefresh through a ListRefreshTask, while
 * loadPage fetches one list page at a time for the base's paging. Taps on the fixed rows pass
 * through checkLogin before a product opens.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.activity.WebViewActivity;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.model.ProductSummary;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.XintuobaoListAdapter;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XintuobaoListPage extends BaseListScreen implements View.OnClickListener {
	private ViewGroup listContainer;
	private View backButton;
	
	private ViewGroup passedToggle;
	private ImageView arrowIcon;
	private TextView problemView;
	
	/**
	 * Inflated once by fillHeader and added to the list as a header; later calls reuse it.
	 */
	View headerView;
	/**
	 * Products drawn as the header's fixed rows; fillHeader reads it but never fills it.
	 */
	List products = new ArrayList();
	private List productList;
	/**
	 * True while the past list is unfolded; flipped by taps on passedToggle.
	 */
	private boolean expanded = false;
	
	@Override
	public void onItemSelected(Object item) {
	}

	@Override
	public void show() {
		super.show();
		// Products are reloaded on every show, as well as from onEnterFinished and onRefresh.
		loadProducts();
	}
	
	@Override
	protected void initViews() {
	}

	public void refresh() {
		open();
	}
	
	@Override
	protected void buildViews() {
		listContainer = (ViewGroup)activity.inflate(R.layout.lo_xtb_product_list);
		activity.addContentFullScreen(listContainer);
		backButton = listContainer.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		problemView = (TextView)listContainer.findViewById(R.id.tv_common_problem);
		problemView.setOnClickListener(this);
		super.buildViews();
	}
	
	@Override
	protected void releaseViews() {
		activity.removeContentFullScreen(listContainer);
	}

	@Override
	protected View getRootView() {
		return listContainer;
	}

	@Override
	protected void onEnterFinished() {
		loadProducts();
	}
	
	public void loadProducts() {
		new ListRefreshTask(this).execute();
	}
	
	@Override
	public void loadPage(PagingState paging) {
		// The same list object is reused and cleared before each fetch instead of being
		// reallocated.
		if (productList == null) {
			productList = new ArrayList();
		} else {
			productList.clear();
		}
		
		// The requested page is paging.getPage() plus one, so paging page 0 asks for page 1;
		// selection.index is then used as the page size.
		Selection selection = WealthApi.getInstance().listProducts(productList, 3, paging.getPage()+1);
		paging.setList(productList);
		paging.setPageSize(selection.index);
	}
	
	@Override
	protected void setupDivider() {
		listView.setDividerHeight(DensityUtils.dpToPx(0.6f));
	}
	
	/**
	 * Reloads the current plans only: the base's reload would fetch the past plans even while they
	 * are folded away.
	 */
	@Override
	public void onRefresh() {
		loadProducts();
	}
	
	final void fillHeader() {
		// Adding the header only on first inflation stops repeated fills from stacking copies,
		// while the toggle, arrow and rows are rebound on every call.
		if (headerView == null) {
			headerView = activity.inflate(R.layout.lo_xtb_product_list_header_view);
			listView.addHeaderView(headerView);
		}

		passedToggle = (ViewGroup)headerView.findViewById(R.id.vg_passed);
		passedToggle.setOnClickListener(this);
		arrowIcon = (ImageView)headerView.findViewById(R.id.iv_download_img);
		
		// 固定的部分
		ViewGroup hallContainer = (ViewGroup)headerView.findViewById(R.id.xtb_hot_product_con);
		// Old rows are removed first so that each fill shows exactly the current products list.
		hallContainer.removeAllViews();
		for (Iterator it = products.iterator(); it.hasNext();) {
			ProductSummary product = (ProductSummary) it.next();
			View view = activity.inflate(R.layout.item_secondhandmarket_xintuobao);
			view.setOnClickListener(new ProductClickListener(this, product));
			ViewUtils.setText(view, R.id.tv_name, product.name);
			// When desc is empty, the bid-name view keeps its inflated state.
			if (!StringUtils.isEmpty(product.desc)) {
				ViewUtils.showChild(view, R.id.tv_bid_name);
				ViewUtils.setText(view, R.id.tv_bid_name, product.desc);
			}
			ViewUtils.setText(view.findViewById(R.id.tv_year_rate), String.valueOf(product.rate));
			ViewUtils.setText(view.findViewById(R.id.tv_time), product.term + "天");
			// The remaining amount is issuance minus progress, cast to int so any fraction is
			// dropped: 100000 and 25000.5 give 74999元.
			ViewUtils.setText(view.findViewById(R.id.tv_avail_amount), (int)(product.issuance - product.progress) + "元");
			hallContainer.addView(view);
		}
	}
	
	@Override
	protected ObjectListAdapter createAdapter() {
		return new XintuobaoListAdapter();
	}
	
	@Override
	public void onClick(View v) {
		if (backButton == v) {
			activity.goBack();
		} else if (v == passedToggle) {
			expanded = !expanded;
			if (expanded) {
				arrowIcon.setImageResource(R.drawable.icon_drop_up);
				// Expanding calls the base's reset; collapsing instead drops paging and empties
				// the adapter so the past rows disappear.
				reset();
			} else {
				if (adapter != null) {
					arrowIcon.setImageResource(R.drawable.icon_drop_down);
					paging = null;
					adapter.clear();
					adapter.notifyDataSetChanged();
				}
			}
			
		} else if (problemView == v) {
			WebViewActivity.start(activity.getContext(), "常见问题", "http://www.finance.example/util/commonQuestion.action", 0);
		}
	}
	
	/**
	 * Returns false and shows a toast either when the user is logged out, which also opens login,
	 * or when the user's status is 0. Only otherwise does it return true.
	 */
	public boolean checkLogin() {
		boolean ok = true;
		if (!Globals.loggedIn) {
			activity.showToast("您尚未登录,请先登录再投资信托宝");
			// The callback's onConfirm sends the activity back one step.
			activity.requireLogin(new XintuobaoLoginCallback(this));
			ok = false;
		}
		else if (Globals.user.status == 0) {
			activity.showToast("该业务正在维护,请重新登录后再试");
			ok = false;
		}
		return ok;
	}
}
