/*
 * Product list screen filtered by a category and a type, each picked from a popup. selectCategory
 * records the requested category, marks the filters dirty if they changed, and opens the screen.
 * buildViews then wires the views, and applyCategory turns categoryId into a category type, a type
 * list and button labels. Once the enter transition finishes, reload restarts paging if needed.
 * loadPage fetches one page filtered by categoryType and typeId into the shared products list. The
 * popup listener classes write these package-private fields directly and call reset() to reload.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.ProductListAdapter;
import com.nordeno.zhangfubao.ui.widget.PressedImageButton;
import com.nordeno.zhangfubao.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTabPage extends BaseListScreen implements OnClickListener {
	private ViewGroup rootView;
	private ViewGroup categoryView;
	private ViewGroup typeView;
	/**
	 * Taken from the matched Channel's categoryId field; loadPage sends this value rather than
	 * categoryId.
	 */
	int categoryType;
	Button categoryButton;
	Button typeButton;
	long categoryId;
	/**
	 * 0 means no type filter; selecting position 0 in the type popup or changing category sets it
	 * back to 0.
	 */
	long typeId;
	String categoryName;
	String typeName;
	/**
	 * Starts on the same list that the default branch of applyCategory picks.
	 */
	List typeItems = AppData.investments;
	List products;
	/**
	 * Starts true so the first entry always loads; selectCategory clears it only when nothing
	 * changed.
	 */
	private boolean dirty = true;
	private ImageButton searchButton;
	
	private void reload() {		
		// Reopening the same category with typeId 0 while items are shown keeps the current list
		// instead of reloading it.
		if(adapter.getItems().isEmpty() || dirty) {
			if(products != null)
				products.clear();
			reset();
		}
	}
	
	private void applyCategory() {
		List<Channel> channels = (List<Channel>) AppData.productCategories;
		for(Channel c : channels) {
			// If no channel matches, categoryType, typeItems and the category label keep their
			// previous values.
			if(c.id == categoryId) {
				categoryType = c.categoryId;
				
				// category types 3, 4 and 5 each have their own list of types
				switch(categoryType) {
				case 3:
					typeItems = AppData.investments;
					break;
				case 4:
					typeItems = AppData.records;
					break;
				case 5:
					typeItems = AppData.channels;
					break;
				default:
					typeItems = AppData.investments;
				}
				
				categoryButton.setText(c.name);
				categoryName = c.name;
				break;
			}
		}
		// When not dirty, typeId is already 0 and the type labels from the previous visit stay.
		if(dirty) {
			typeButton.setText("\u5206\u7c7b");
			typeName = "\u5168\u90e8";
		}
	}

	@Override
	public boolean hasEnterAnimation() {
		return false;
	}
	
	public void selectCategory(int categoryId) {
		// Example: selecting 7 while on 7 with typeId 0 clears dirty; with typeId 12 the type
		// filter is dropped and dirty is set.
		if(categoryId == this.categoryId && typeId == 0) {
			this.dirty = false;
		} else {
			this.dirty = true;
			this.categoryId = categoryId;
			this.typeId = 0;
		}
		
		open();
	}

	@Override
	public boolean hasExitAnimation() {
		return false;
	}
	
	@Override
	protected void initViews() {
	}

	@Override
	protected void buildViews() {
		// The layout and base views are built once; later calls re-add the same root and look up
		// its child views again.
		if(rootView == null) {
			rootView = (ViewGroup) app.inflate(R.layout.lo_product_list);
			super.buildViews();
		}
		
		app.addContent(rootView);
		
		categoryView = (ViewGroup) rootView.findViewById(R.id.vg_prod_category);
		typeView = (ViewGroup) rootView.findViewById(R.id.vg_prod_type);
		categoryView.setOnClickListener(this);
		typeView.setOnClickListener(this);
		
		categoryButton = (Button) rootView.findViewById(R.id.btn_prod_category);
		typeButton = (Button) rootView.findViewById(R.id.btn_prod_type);
		categoryButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		
		searchButton = (PressedImageButton) rootView.findViewById(R.id.iv_search);
		searchButton.setOnClickListener(this);
		
		applyCategory();
	}
	
	@Override
	protected void releaseViews() {
		// Detaches the root from the main container; the next buildViews re-adds it through
		// addContent.
		ViewGroup mainContainer = (ViewGroup) app.findViewById(R.id.main);
		mainContainer.removeView(rootView);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
		reload();
	}

	@Override
	protected void setupDivider() {
		LayoutInflater inflater = app.getActivity().getLayoutInflater();
		View header = inflater.inflate(R.layout.lo_common_listview_header, null);
		
		if(listView != null) {
			listView.setDividerHeight(DensityUtils.dpToPx(2));
			listView.addHeaderView(header);
		}
	}

	@Override
	protected ObjectListAdapter createAdapter() {
		if(adapter == null)
			adapter = new ProductListAdapter();
		return adapter;
	}
	
	@Override
	public void loadPage(PagingState pagingState) {
		if(products == null)
			products = new ArrayList();
		else
			products.clear();
		
		// The page number is sent one-based, so paging page 0 requests page 1; the returned index
		// becomes the page size.
		Selection s = WealthApi.getInstance().listProductsByCategory(products, categoryType, typeId, pagingState.getPage() + 1);
		pagingState.setList(products);
		pagingState.setPageSize(s.index);
	}
	
	@Override
	public void applyPage() {
		super.applyPage();
	}

	@Override
	public void onItemSelected(Object item) {
		
	}

	@Override
	public void onClick(View v) {
		// The container and its button open the same popup; the list is dimmed to 0.7 until a
		// listener restores it to 1.0.
		if(v == categoryView || v == categoryButton) {
			categoryButton.setSelected(true);
			
			app.getPopup().setViewAlpha(listView, 0.7F);
			app.showPopup(AppData.productCategories, categoryView, new CategorySelectListener(this),
					new ProductCategoryDismissListener(this), R.style.popup_anim_left, categoryName);
		} else if(v == searchButton) {
			app.openProductSearch();
		} else if(v == typeView || v == typeButton) {
			typeButton.setSelected(true);
			
			app.getPopup().setViewAlpha(listView, 0.7F);
			app.showPopup(typeItems, typeView, new TypeSelectListener(this),
					new ProductListTypeDismissListener(this), R.style.popup_anim_right, typeName);
		}
	}
}
