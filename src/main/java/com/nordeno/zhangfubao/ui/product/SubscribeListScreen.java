/*
 * Paged list of the user's subscriptions on BaseListScreen, with swipe-to-delete from
 * SwipeMenuListView. Swiping a row shows the single delete item from SubscribeMenuCreator. Tapping
 * it stores the row position in selectedIndex and runs UnsubscribeTask, which reads that field.
 * Tapping a row opens its product, and the subscribe button starts a subscription with no product
 * chosen.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.OrderInfo;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.SubscribeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订购列表界面
 */
public class SubscribeListScreen 
	extends BaseListScreen
	implements View.OnClickListener {

	private ViewGroup root;
	private List items;
	private View backButton;	// 返回按钮
	public int selectedIndex;	// 当前所选订购项的索引
	private Button subscribeButton;	// 我要预定按钮

	/**
	 * 重新加载订购列表数据
	 */
	private void reload() {
		reset();
	}

	/**
	 * Same paging as the other lists: one reused list is cleared per call, and PagingState page 0
	 * requests server page 1 from listMySubscribes.
	 */
	@Override
	public void loadPage(PagingState paging) {
		if( this.items == null ){
			this.items = new ArrayList();
		} else {
			items.clear();
		}

		WealthApi api = WealthApi.getInstance();
		Selection r = api.listMySubscribes(items, paging.getPage()+1 );

		paging.setList(items);
		paging.setPageSize(r.index);

	}

	/**
	 * Items are cast to OrderInfo, because this adapter is filled only from listMySubscribes.
	 */
	@Override
	public void onItemSelected(Object item) {
		OrderInfo order = (OrderInfo) item;
		host.openProduct(  order.product );
	}

	@Override
	protected void initViews() {
		
	}

	public void refresh() {
		open();
	}

	@Override
	protected void buildViews() {
		root = (ViewGroup) host.inflate(R.layout.lo_subscribe_list);
		host.addContentFullScreen(root);
		
		subscribeButton = (Button) root.findViewById(R.id.btn_subscribe);
		subscribeButton.setOnClickListener(this);
		
		backButton = root.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
	    // The swipe setup must follow super.buildViews, which assigns listView. The casts below
	    // need the layout's list to be a SwipeMenuListView.
	    super.buildViews();

	    SubscribeMenuCreator 		creator 	= new SubscribeMenuCreator( this );
        SubscribeMenuItemClickListener 	callback	= new SubscribeMenuItemClickListener(this);
		((SwipeMenuListView) listView ).setMenuCreator(creator);
		((SwipeMenuListView) listView ).setOnMenuItemClickListener( callback );
		
		((SwipeMenuListView) listView ).setOnSwipeListener(new SubscribeSwipeListener(this));
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(root);
		super.releaseViews();
	}

	@Override
	protected View getRootView() {
		return root;
	}

	@Override
	protected void onEnterFinished() {
		reload();
	}

	@Override
	protected void setupDivider() {
		if( listView != null ){
			int dividerHeight = DensityUtils.dpToPx( 5.0F );
			listView.setDividerHeight( dividerHeight );
		}
	}

	/**
	 * Reloads each time onPostShow runs as well as after the enter step, so coming back to this
	 * page fetches again from the first page.
	 */
	@Override
	protected void onPostShow() {
		super.onPostShow();
		reload();
	}
	@Override
	protected ObjectListAdapter createAdapter() {
		return new SubscribeListAdapter();
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}

	@Override
	public void onClick(View v) {
		if( v == backButton ){
			host.goBack();
		} else if( v == subscribeButton ){
			// Passes a null product, so the subscribe screen opens with no product chosen.
			host.subscribeProduct( (Product) null );
		}
	}
}
