/*
 * Paged information list filtered by two choices: a category from AppData.banners and a type from
 * AppData.notices. buildViews inflates the layout once, keeps it across shows, and binds the first
 * entry of each cache as the default filter. Tapping either header dims the list and opens a
 * popup, and the callbacks store the pick and call reset(). loadPage then asks the API for one
 * page with the current categoryId and typeId. Entering reloads only when the adapter is empty, so
 * returning keeps the rows already shown.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.model.ArticleDetail;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.InfoListAdapter;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

import java.util.ArrayList;
import java.util.List;

public class InfoList extends BaseListScreen implements View.OnClickListener {

	private ViewGroup rootView;
	private View backButton;
	private ViewGroup categoryLayout;
	private ViewGroup typeLayout;
	Button categoryButton;
	Button typeButton;
	private ImageButton searchButton;

	/**
	 * Shared page buffer reused by loadPage; CategorySelectCallback also clears it before
	 * resetting.
	 */
	List items; 
	/**
	 * Current filters, 0 until bindCategories or a popup pick sets them. The names are passed to
	 * the popups as the current selection.
	 */
	int categoryId; //目录id
	int typeId;	//分类id
	String categoryName;
	String typeName;
	
	/**
	 * Takes the first banner as category and the first notice as type. An empty cache leaves the
	 * old id, name and button text in place.
	 */
	private void bindCategories() {
		if (!AppData.banners.isEmpty()) {
			Channel someCategory = (Channel) AppData.banners.get(0);  //目录
			this.categoryId = someCategory.categoryId;
			categoryButton.setText(someCategory.name);
			this.categoryName = someCategory.name;
		}
		if (!AppData.notices.isEmpty()) {
			Channel someType = (Channel) AppData.notices.get(0);  //分类
			this.typeId = someType.categoryId;
			typeButton.setText(someType.name);
			this.typeName = someType.name;
		}
	}
	
	/**
	 * Only an empty adapter triggers a fresh load; a list that already has rows is left as it is.
	 */
	private void reload() {
		if (adapter.getItems().isEmpty()) {
			if (items != null) {
				items.clear();
			}
			reset();
		}
	}
	
	@Override
	protected void initViews() {
	}

	public void refresh() {
		open();
	}
	
	@Override
	public boolean hasEnterAnimation() {
		return true;
	}
	
	/**
	 * Calls reset() unconditionally, unlike reload(), which checks for existing rows first.
	 */
	public void onResumeSuper() {
		
		reset();
	}
	
	@Override
	public boolean hasExitAnimation() {
		return true;   
	}
	
	@Override
	protected void buildViews() {
		// The root view is inflated and the base list built only the first time; later shows reuse
		// the same view tree.
		if (rootView == null) {
			rootView = (ViewGroup) host.inflate(R.layout.lo_info_list);
			super.buildViews();
		}
		// Added on every show to match releaseViews, which removes it each time.
		host.addContentFullScreen(rootView);
		
		categoryLayout = (ViewGroup) rootView.findViewById(R.id.vg_info_category);  //目录选择布局
		typeLayout = (ViewGroup) rootView.findViewById(R.id.vg_info_type);
		
		categoryButton = (Button) rootView.findViewById(R.id.btn_info_category);
		typeButton = (Button) rootView.findViewById(R.id.btn_info_type);
		
		categoryButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		
		searchButton = (ImageButton) rootView.findViewById(R.id.iv_search); //搜索框
		searchButton.setOnClickListener(this);
		
		backButton = rootView.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
		
		// Runs on every buildViews, so each show sets the buttons and ids back to the first banner
		// and notice when those caches are not empty.
		bindCategories(); //目录
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(rootView);
	}

	@Override
	protected View getRootView() { 
		return rootView;
	}
	
	@Override
	public void show() {
		super.show();
		
		// Redraws the existing rows after showing, since the adapter survives between shows.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onEnterFinished() {
		reload();
	}

	@Override
	public void loadPage(PagingState page) {  //页面状态
		
		if (items == null) {
			items = new ArrayList();
		} else {
			items.clear();
		}
		// Server pages start at 1, so PagingState page 0 requests page 1.
		Selection result = WealthApi.getInstance().listInformation(items, categoryId, typeId, page.getPage() + 1);
		page.setList(items);
		page.setPageSize(result.index);
	}

	@Override
	protected void setupDivider() {
		if (listView != null) {
			listView.setDividerHeight(DensityUtils.dpToPx(0.6f));
		}
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		// Returns the same adapter every time, so its rows survive the views being rebuilt.
		if (adapter == null) {
			adapter = new InfoListAdapter();
		}
		return adapter;
	}

	@Override
	public void applyPage() {
		super.applyPage();
	}
	

	@Override
	public void onItemSelected(Object item) {
		ArticleDetail detail = (ArticleDetail) item;
		host.openArticle(detail);  //详情
	}

	@Override
	public void onClick(View view) {
		// The header and its button act the same. The selection stays set until
		// CategorySelectCallback or InfoCategoryDismissListener clears it.
		if (view == categoryLayout || view == categoryButton) {
			categoryButton.setSelected(true);
			host.getPopup().setViewAlpha(listView, 0.7f);
			host.showPopup(AppData.banners, categoryLayout, 
					new CategorySelectCallback(this), new InfoCategoryDismissListener(this), R.style.popup_anim_left,
					categoryName);
		} else if (view == searchButton) {
			host.search();
		} else if (view == typeLayout || view == typeButton) {
			typeButton.setSelected(true);
			host.getPopup().setViewAlpha(listView, 0.7f);
			// The type popup follows the same pattern, with its own callbacks and the right-side
			// animation.
			host.showPopup(AppData.notices, typeLayout, 
					new SelectCallback(this), new PopupDismissListener(this), R.style.popup_anim_right, typeName);
		} else if (backButton == view) {
			host.goBack();
		}
	}
}
