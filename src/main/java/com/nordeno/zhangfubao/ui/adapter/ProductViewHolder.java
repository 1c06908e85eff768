/*
 * Caches one product row's child views, looked up once at inflation, plus the Product last bound,
 * which the click handler reads back through the view tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.model.Product;
import com.nordeno.zhangfubao.ui.widget.RoundProgressBar;

class ProductViewHolder{
	public ImageView statusIcon;
	public TextView titleView;
	public TextView commentView;
	public TextView earnView;
	public Product product;
	public TextView timeView;
	public TextView typeView;
	public RoundProgressBar progressBar;
	public TextView percentView;
	public ImageView statusImage;
	public ViewGroup progressContainer;
}
