/*
 * Paged list of specialist recommendations built on BaseListScreen. The first load starts when the
 * enter step finishes. loadPage fetches one server page per call into a reused list and records it
 * in the PagingState. Row taps do nothing; only the back button acts.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.SpecialListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 特约列表界面
 */
public class SpecialListScreen 
	extends BaseListScreen
	implements View.OnClickListener {

	private ViewGroup root;
	private List items;
	private View backButton;	// 返回按钮

	/**
	 * 重新加载列表数据
	 */
	private void reload() {
		reset();
	}

	/**
	 * The same list object serves every page and is cleared before each request, so it holds only
	 * the newest page. The API page is getPage()+1: PagingState page 0 asks for page 1.
	 */
	@Override
	public void loadPage(PagingState paging) {
		if( this.items == null ){
			this.items = new ArrayList();
		} else {
			items.clear();
		}

		WealthApi api = WealthApi.getInstance();
		Selection r = api.listSpecialistRecomments(items, paging.getPage()+1 );

		paging.setList(items);
		paging.setPageSize(r.index);

	}

	@Override
	public void onItemSelected(Object item) {
	}

	@Override
	protected void initViews() {
		
	}

	public void refresh() {
		open();
	}

	@Override
	protected void buildViews() {
		root = (ViewGroup) host.inflate(R.layout.lo_special_list);
		host.addContentFullScreen(root);
		
		backButton = root.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		// super.buildViews must come last, because it finds the list through getRootView(), which
		// stays null until root is set above.
		super.buildViews();
	}

	/**
	 * The root leaves the host before the base class empties and detaches the adapter.
	 */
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
			listView.setDividerHeight( DensityUtils.dpToPx(8));
		}
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		return new SpecialListAdapter();
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}

	@Override
	public void onClick(View v) {
		if( v == backButton ){
			host.goBack();
		} 
	}
	
	

}
