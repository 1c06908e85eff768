/*
 * Renders Product rows and handles taps on them. getView inflates or reuses a row, caches its
 * child views in a ProductViewHolder on the view tag, and fills title, status badges, category
 * name, funding progress, term and return. The product comes from the inherited getItem, which
 * clamps out-of-range indexes. The bound product is also stored on the holder, so onClick, set on
 * each row, reads it back from the tapped view's tag. It then opens the product, passes it to the
 * callback, or, in mode 10, may refuse it with a toast.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;

import java.math.BigDecimal;

public class ProductListAdapter extends ObjectListAdapter implements View.OnClickListener {

	/**
	 * When null, a tap opens the product; otherwise the tapped product is handed to this callback.
	 */
	private ValueCallback callback;
	/**
	 * Only the value 10 changes behaviour in onClick, where it limits which categories may be
	 * picked.
	 */
	private int mode;

	/**
	 * 默认构造器
	 */
	public ProductListAdapter(){
	}

	/**
	 * 构造器
	 * @param callback 选中产品后的回调
	 * @param mode 选择模式
     */
	public ProductListAdapter(ValueCallback callback, int mode){
		this.callback = callback;
		this.mode = mode;
	}

	/**
	 * 获得子项的布局ID
	 * @return 布局ID
	 */
	@Override
	public int getLayoutId() {
		return R.layout.product_list_item;
	}


	/**
	 * 绑定视图
	 * @param view 子项视图
	 * @param item 数据对象
	 * @param index 数据索引
	 */
	@Override
	public void bindView(View view, Object item, int index) {
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		ProductViewHolder viewHolder;
		if (view == null) {
			view = AppEnvironment.getProxyContext().inflate(getLayoutId());
			viewHolder = new ProductViewHolder();
			viewHolder.statusIcon = (ImageView) view.findViewById(R.id.iv_product_status);
			viewHolder.titleView = (TextView) view.findViewById(R.id.tv_product_title);
			viewHolder.commentView = (TextView) view.findViewById(R.id.tv_comment);
			viewHolder.earnView = (TextView) view.findViewById(R.id.tv_product_earn);
			viewHolder.timeView = (TextView)view.findViewById(R.id.tv_product_time);
			viewHolder.typeView = (TextView)view.findViewById(R.id.tv_product_type);
			viewHolder.progressBar = (RoundProgressBar)view.findViewById(R.id.progress);
			viewHolder.percentView = (TextView)view.findViewById(R.id.tv_percent);
			viewHolder.statusImage = (ImageView)view.findViewById(R.id.iv_status);
			viewHolder.progressContainer = (ViewGroup)view.findViewById(R.id.vg_progress);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) view.getTag();
		}
		Context proxyContext = AppEnvironment.getProxyContext().getContext();
		Product product = (Product) getItem(index);
		viewHolder.product = product;
		viewHolder.titleView.setText(product.title);
		// Rows are recycled, so every per-state change below is first reset to the default look:
		// icon and status image hidden, red return text, progress shown. States not listed in the
		// switch keep these defaults.
		ViewUtils.hide(viewHolder.statusIcon);
		viewHolder.earnView.setTextColor(AppEnvironment.getProxyContext().getContext().getResources().getColor(R.color.red));
		ViewUtils.hide(viewHolder.statusImage);
		ViewUtils.show(viewHolder.progressContainer);
		switch (product.state) {
			case 2:
				viewHolder.earnView.setTextColor(AppEnvironment.getProxyContext().getContext().getResources().getColor(R.color.text_middle_gray));
				ViewUtils.show(viewHolder.statusImage);
				viewHolder.statusImage.setImageResource(R.drawable.finished);
				ViewUtils.hide(viewHolder.progressContainer);
				break;
			case 5:
				ViewUtils.hide(viewHolder.progressContainer);
				ViewUtils.show(viewHolder.statusImage);
				viewHolder.statusImage.setImageResource(R.drawable.pre_hot);
				break;
			case 8:
				ViewUtils.show(viewHolder.statusIcon);
				viewHolder.statusIcon.setImageResource(R.drawable.hot_sale);
				break;
			case 11:
				ViewUtils.show(viewHolder.statusIcon);
				viewHolder.statusIcon.setImageResource(R.drawable.baoxiao);
				break;
			case 15:
				ViewUtils.show(viewHolder.statusIcon);
				viewHolder.statusIcon.setImageResource(R.drawable.zongbao);
				break;
		}
		// First channel with a matching categoryId wins; with no match the type view is empty.
		ViewUtils.setText(viewHolder.typeView, null);
		for(Channel category: AppData.productCategories){
			if(category.categoryId ==  product.category){
				ViewUtils.setText(viewHolder.typeView, category.name);
				break;
			}
		}
		String percent="0";
		int progress;
		// Percent is receipts*100/scale, rounded half-even to one decimal, and the bar gets its
		// integer part; for example, receipts 1 and scale 3 give "33.3%" and progress 33. A zero
		// scale skips the division and shows "0%" with progress 0.
		if(product.scale != 0) {
			BigDecimal decimal = new BigDecimal(product.receipts * 100).divide(new BigDecimal(product.scale), 1, BigDecimal.ROUND_HALF_EVEN);
			percent = decimal.toString();
			progress = decimal.intValue();
		}else{
			progress = 0;
		}
		// Only the bar is capped: receipts 12 and scale 10 still show "120.0%" as text, but the
		// progress is 100.
		if(progress > 100){
			progress = 100;
		}
		ViewUtils.setText(viewHolder.percentView, percent+"%");
		viewHolder.progressBar.setProgress(progress);
		// A ready-made fullDeadline wins; otherwise deadline is read as months and whole years are
		// shown as years, so 24 gives "2年" and 18 gives "18个月".
		if(StringUtils.isEmpty(product.fullDeadline)){
			int months = StringUtils.toInt(product.deadline);
			if(months % 12 == 0){
				ViewUtils.setText(viewHolder.timeView, (months/12)+"年");
			}else{
				ViewUtils.setText(viewHolder.timeView, months+"个月");
			}
		}else{
			ViewUtils.setText(viewHolder.timeView, product.fullDeadline);
		}
		if(StringUtils.isEmpty(product.fullProfit)){
			// Without profit text or a profit value the row shows "浮收"; a ready-made fullProfit
			// always takes priority.
			if(!StringUtils.isEmpty(product.profit)) {
				ViewUtils.show(viewHolder.earnView);
				ViewUtils.setText(viewHolder.earnView, product.profit+"%");
			}else{
				ViewUtils.setText(viewHolder.earnView, "浮收");
			}
		}else{
			ViewUtils.setText(viewHolder.earnView, product.fullProfit);
		}
		// The text is the R.string.comment resource followed directly by product.comment.
		viewHolder.commentView.setText(proxyContext.getString(R.string.comment)+product.comment);
		// The listener is set again on every bind; onClick finds the product through the view tag,
		// not through the position.
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the product bound most recently to this row, so taps follow recycling.
		ProductViewHolder viewHolder = (ProductViewHolder)v.getTag();
		final Product product = viewHolder.product;
		if(callback == null) {
			AppEnvironment.getProxyContext().openProduct(product);
		}else{
			// 模式10下只能选择信托(3)或资管(4)产品
			if(mode == 10){
				if(product.category == 3 || product.category == 4) {
					callback.accept(product);
					AppEnvironment.getProxyContext().goBack();
				}else{
					AppEnvironment.getProxyContext().showToast("只能发布信托或资管产品");
				}
			}else {
				// The callback receives the product before the screen goes back.
				callback.accept(product);
				AppEnvironment.getProxyContext().goBack();
			}
		}
	}
}
