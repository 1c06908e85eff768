/*
 * Paged list of the user's favorites on a swipe-menu list. buildViews inflates the layout and lets
 * the base class create the list. It then attaches the menu creator, the delete click listener and
 * the swipe listener, which needs the list view to be a SwipeMenuListView. Each swipe delete
 * stores the row position in selectedPosition and runs DeleteSavedTask, which removes the row from
 * the adapter on success. Entering resets paging, and loadPage fills one shared buffer from the
 * favorites API.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.ZfbInfoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SavedInfoList extends BaseListScreen implements View.OnClickListener {

	/**
	 * Written by SavedMenuItemClickListener just before DeleteSavedTask reads it in its
	 * constructor.
	 */
	public int selectedPosition;

	private ViewGroup listContainer;  //视图容器
	private List items;

	private View backButton;
	
	private void reload() {
		reset();
	}
	
	@Override
	protected void initViews() {
	}

	public void refresh() {
		open();
	}
	
	@Override
	protected void buildViews() {
		listContainer = (ViewGroup) host.inflate(R.layout.lo_info_saved_list);
		host.addContentFullScreen(listContainer);

		backButton = listContainer.findViewById(R.id.goback);  // 返回
		backButton.setOnClickListener(this);
		
		super.buildViews();
		
		SavedMenuCreator creator = new SavedMenuCreator(this);
		((SwipeMenuListView)listView).setMenuCreator(creator);
        ((SwipeMenuListView)listView).setOnMenuItemClickListener(new SavedMenuItemClickListener(this));
        ((SwipeMenuListView)listView).setOnSwipeListener(new SavedSwipeListener(this));
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(listContainer);
		
		super.releaseViews();
	}

	@Override
	protected View getRootView() { 
		return listContainer;
	}

	@Override
	protected void onEnterFinished() {
		reload();    
	}

	@Override
	public void loadPage(PagingState page) {
			// The same buffer is cleared and handed to the PagingState on every page.
			if (items == null) {
				items = new ArrayList();
			} else {
				items.clear();
			}
		// Server page is the PagingState page plus one, so page 2 asks for page 3.
		Selection result = WealthApi.getInstance().listFavoriteInfos(items, page.getPage() + 1);   //获取我的收藏数据 
		page.setList(items);
		page.setPageSize(result.index); //长度set 值
	}

	@Override
	protected void setupDivider() {
		if (listView != null) {
			// A 5 dp gap between favorite rows, wider than the 0.6 dp used by the other lists.
			listView.setDividerHeight(DensityUtils.dpToPx(5.0f));
		}
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		// A new adapter is made on each call, unlike InfoList, which keeps one.
		return new ZfbInfoListAdapter();
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}
	
	@Override
	public void onItemSelected(Object item) {  
		ArticleDetail detail = (ArticleDetail) item;
		
		host.openArticle(detail);  // item的详情
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {     //返回
			host.goBack();//关闭
		}
	}
}
