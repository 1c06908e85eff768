/*
 * Fills buy-back request rows from InvestDetail items. getView inflates a row once, caches its six
 * TextViews in a BuyBackViewHolder set as the row's tag, and on every call writes the title,
 * channel name, colored state, date, amount and term. The title is built from the profitCategories
 * list given at construction, while the channel name comes from the shared
 * AppData.productCategories. Binding also writes the matched category name into the item's
 * typeName, so drawing a row changes the model.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.ProductType;

import java.util.List;

public class BuyBackAdapter extends ObjectListAdapter implements View.OnClickListener {
	
	/**
	 * Raw list of ProductType; null makes every title fall back to the user name.
	 */
	private List profitCategories;

	public BuyBackAdapter(List profitCategories) {
		super();
		this.profitCategories = profitCategories;
	}

	@Override
	public int getLayoutId() {
		return R.layout.buy_back_list_item;
	}

	@Override
	public void bindView(View v, Object item, int position) {
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyBackViewHolder holder = null;
		// A recycled row already carries its holder as tag, so findViewById runs only for newly
		// inflated rows.
		if(convertView == null) {
			convertView = AppEnvironment.getProxyContext().inflate(getLayoutId());
			holder = new BuyBackViewHolder();
			holder.categoryName = (TextView) convertView.findViewById(R.id.tv_category_name);
			holder.scale = (TextView) convertView.findViewById(R.id.tv_scale);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (BuyBackViewHolder) convertView.getTag();
		}
		InvestDetail item = (InvestDetail) getItem(position);
		// title (shown in the user name view)
		if (profitCategories != null) {
			// With no matching category the title is the user name, as with no categories.
			ViewUtils.setText(holder.userName, item.userName);
			for (int i = 0; i < profitCategories.size(); i++) {
				ProductType type = (ProductType) profitCategories.get(i);
				// Every match is applied, so if ids repeat the last matching category wins.
				if (type.id == item.investTypeId) {
					item.typeName = type.name;
					// Example: money 50 and a category named A give 50万求购, then A colored #ff0000,
					// then 类信托.
					ViewUtils.setText(holder.userName, item.money+"万求购"+StringUtils.colorText(type.name,"#ff0000")+"类信托");
				}
			}
		}else{
			ViewUtils.setText(holder.userName, item.userName);
		}
		// categoryName
		String productName = null;
		// The last matching channel id wins; with no match productName stays null and is passed to
		// setText as is.
		for(Channel channel : AppData.productCategories) {
			if(channel.id == item.categoryId) {
				productName = channel.name;
			}
		}
		ViewUtils.setText(holder.categoryName, productName);
		// state
		// 0审核中，1已审核，2购买成功，3未购买，4已删除
		switch (item.state) {
		case 0:
			ViewUtils.setText(holder.state, StringUtils.colorText("审核中", "#ff0000"));
			break;
		case 1:
			ViewUtils.setText(holder.state, StringUtils.colorText("已审核", "#46ba97"));
			break;
		case 2:
			ViewUtils.setText(holder.state, StringUtils.colorText("购买成功", "#46ba97"));
			break;
		case 3:
			ViewUtils.setText(holder.state, StringUtils.colorText("未购买", "#ff0000"));
			break;
		case 4:
			ViewUtils.setText(holder.state, StringUtils.colorText("已删除", "#ff0000"));
			break;
		default:
			break;
		}

		// dateline is shown raw here, while BuyBackRecordAdapter parses and reformats it.
		holder.date.setText(item.dateline);
		// scale
		holder.scale.setText(DensityUtils.formatAmount(item.money));
		// The term is always shown in months, e.g. deadline 18 gives 18个月.
		holder.time.setText(item.deadline+"个月");

		return convertView;
	}

	@Override
	public void onClick(View v) {
		
	}

}
