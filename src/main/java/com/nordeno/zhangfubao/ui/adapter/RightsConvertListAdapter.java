/*
 * Renders BenefitTransfer records and opens the related product on tap. getView inflates or reuses
 * a row, caches its child views and the bound record in a RightsConvertViewHolder on the view tag,
 * and fills name, term, review state, date, amount and profit. The record comes from the inherited
 * getItem, which clamps out-of-range indexes. onClick, set on each row, reads the record back from
 * the tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.BenefitTransfer;

public class RightsConvertListAdapter extends ObjectListAdapter implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.rights_convert_list_item;
    }

    @Override
    public void bindView(View view, Object item, int index) {
        //nothing to do
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        RightsConvertViewHolder viewHolder;
        if (view == null) {
            view = AppEnvironment.getProxyContext().inflate(getLayoutId());
            viewHolder = new RightsConvertViewHolder();
            viewHolder.productDescView = (TextView) view.findViewById(R.id.tv_product_desc);
            viewHolder.categoryView = (TextView) view.findViewById(R.id.tv_category_name);
            viewHolder.scaleView = (TextView) view.findViewById(R.id.tv_scale);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.stateView = (TextView) view.findViewById(R.id.tv_state);
            viewHolder.dateView = (TextView) view.findViewById(R.id.tv_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RightsConvertViewHolder) view.getTag();
        }
        BenefitTransfer record = (BenefitTransfer) getItem(index);
        // The record is stored so onClick can find this row's record after recycling.
        viewHolder.item = record;
        ViewUtils.setText(viewHolder.productDescView, record.name);
        // categoryView receives the term: whole years are shown as years, so deadline 36 gives
        // "3年", 10 gives "10个月" and 0 gives "0年".
        if (record.deadline % 12 == 0) {
            ViewUtils.setText(viewHolder.categoryView, (record.deadline / 12) + "年");
        } else {
            ViewUtils.setText(viewHolder.categoryView, record.deadline + "个月");
        }
        // States 0 to 4 each map to a coloured label; any other state leaves whatever text a
        // recycled row already held.
        switch (record.state) {
            case 0:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("审核中", "#ff0000"));
                break;
            case 1:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("已审核", "#46ba97"));
                break;
            case 2:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("购买成功", "#46ba97"));
                break;
            case 3:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("未购买", "#ff0000"));
                break;
            case 4:
                ViewUtils.setText(viewHolder.stateView, StringUtils.colorText("已删除", "#ff0000"));
                break;
        }
        viewHolder.dateView.setText(record.dateline);
        // money is formatted by DensityUtils.formatAmount for the scale view, and the time view
        // shows profit followed by "%".
        viewHolder.scaleView.setText(DensityUtils.formatAmount(record.money));
        viewHolder.timeView.setText(record.profit + "%");

        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the record last bound to this row; a productId of 0 shows a toast instead
        // of opening a product.
        RightsConvertViewHolder viewHolder = (RightsConvertViewHolder) v.getTag();
        final BenefitTransfer record = viewHolder.item;
        if(record.productId != 0) {
            AppEnvironment.getProxyContext().openProduct(record.productId);
        }else{
            AppEnvironment.getProxyContext().showToast("产品未上架");
        }
    }
}
