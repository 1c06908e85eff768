/*
 * Renders ProductRelease records as rows with a description, category name, review state, date,
 * formatted amount and term. getView caches the six child views in a ReleaseViewHolder on the view
 * tag and reads each record through the inherited getItem, which clamps out-of-range indexes.
 * Category names come from the shared AppData.productCategories, matched on the channel's id
 * field. No click handling is attached to rows.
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
import com.nordeno.zhangfubao.model.ProductRelease;

/**
 * 发布列表适配器
 */
public class ReleaseListAdapter extends ObjectListAdapter {

    @Override
    public int getLayoutId() {
        return R.layout.release_list_item;
    }

    @Override
    public void bindView(View view, Object item, int index) {
        //nothing to do
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        ReleaseViewHolder viewHolder;
        if (view == null) {
            view = AppEnvironment.getProxyContext().inflate(getLayoutId());
            viewHolder = new ReleaseViewHolder();
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_product_desc);
            viewHolder.categoryView = (TextView) view.findViewById(R.id.tv_category_name);
            viewHolder.scaleView = (TextView) view.findViewById(R.id.tv_scale);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.stateView = (TextView) view.findViewById(R.id.tv_state);
            viewHolder.dateView = (TextView) view.findViewById(R.id.tv_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReleaseViewHolder) view.getTag();
        }
        ProductRelease record = (ProductRelease) getItem(index);
        // An empty name, as judged by StringUtils.isEmpty, falls back to intro.
        if (!StringUtils.isEmpty(record.name)) {
            ViewUtils.setText(viewHolder.descView, record.name);
        } else {
            ViewUtils.setText(viewHolder.descView, record.intro);
        }
        String category = null;
        // No break, so the last matching channel wins; with no match, category stays null and that
        // null is passed to setText.
        for (Channel channel : AppData.productCategories) {
            if (channel.id == record.category) {
                category = channel.name;
            }
        }
        ViewUtils.setText(viewHolder.categoryView, category);
        // States 0, 1 and 2 set plain or coloured review text; any other state leaves whatever
        // text a recycled row already held.
        switch (record.state) {
            case 0:
                viewHolder.stateView.setText("待审核");
                break;
            case 1:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("审核通过", "#46ba97"));
                break;
            case 2:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("审核不通过", "#ff0000"));
                break;
        }
        viewHolder.dateView.setText(record.dateline);
        // The scale is formatted by DensityUtils.formatAmount. The term is always shown in months,
        // so 24 gives "24个月", with no year conversion as in the product and rights lists.
        viewHolder.scaleView.setText(DensityUtils.formatAmount(record.scale));
        viewHolder.timeView.setText(record.deadline + "个月");
        return view;
    }
}
