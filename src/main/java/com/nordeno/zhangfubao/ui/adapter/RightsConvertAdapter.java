/*
 * Lists BenefitTransfer records with name, term, amount, rate, date and a colored state label, and
 * turns a row tap into a dialog or toast depending on that record's state. getView stores the
 * bound record on the row's RightsHolder and makes the adapter the row's click listener. onClick
 * then reads the record back from the tag. Only a state 1 record opens the selection dialog, whose
 * yes button, through ConvertConfirmListener, hands the record to the callback given at
 * construction.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

public class RightsConvertAdapter extends ObjectListAdapter implements
        View.OnClickListener {
    /**
     * Package-private so ConvertConfirmListener can call it; it may be null, in which case
     * confirming does nothing.
     */
    ValueCallback convertCallback;

    public RightsConvertAdapter(ValueCallback callback) {
        this.convertCallback = callback;
    }

    @Override
    public void bindView(View view, Object data, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.rights_convert_list_item;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RightsHolder rightsHolder = null;

        if (null == view) {
            view = AppEnvironment.getProxyContext().inflate(this.getLayoutId());
            rightsHolder = new RightsHolder();
            rightsHolder.desc = (TextView) view
                    .findViewById(R.id.tv_product_desc);
            rightsHolder.categoryName = (TextView) view
                    .findViewById(R.id.tv_category_name);
            rightsHolder.scale = (TextView) view
                    .findViewById(R.id.tv_scale);
            rightsHolder.time = (TextView) view.findViewById(R.id.tv_time);
            rightsHolder.state = (TextView) view
                    .findViewById(R.id.tv_state);
            rightsHolder.date = (TextView) view.findViewById(R.id.tv_date);
            view.setTag(rightsHolder);
        } else {
            // Assumes every recycled view came from this layout and carries a RightsHolder tag.
            rightsHolder = (RightsHolder) view.getTag();
        }

        BenefitTransfer data = (BenefitTransfer) getItem(position);
        // Rebound on every getView, so a click on a recycled row refers to the record it shows
        // now.
        rightsHolder.product = data;

        ViewUtils.setText(rightsHolder.desc, data.name);
        // deadline is in months, and whole years show as years; e.g. 24 gives "2年" and 18 gives
        // "18个月". A deadline of 0 also passes the check and shows "0年".
        if (data.deadline % 12 == 0) {
            ViewUtils.setText(rightsHolder.categoryName, data.deadline / 12 + "年");
        } else {
            ViewUtils.setText(rightsHolder.categoryName, data.deadline + "个月");
        }
        // Only states 0 to 4 set the label; any other value leaves whatever text the reused view
        // already had.
        switch (data.state) {
            case 0:
                ViewUtils.setText(rightsHolder.state,
                        StringUtils.colorText("审核中", "#ff0000"));
                break;
            case 1:
                ViewUtils
                        .setText(rightsHolder.state, StringUtils.colorText("已审核", "#46ba97"));
                break;
            case 2:
                ViewUtils.setText(rightsHolder.state,
                        StringUtils.colorText("购买成功", "#46ba97"));
                break;
            case 3:
                ViewUtils.setText(rightsHolder.state,
                        StringUtils.colorText("未购买", "#ff0000"));
                break;
            case 4:
                ViewUtils
                        .setText(rightsHolder.state, StringUtils.colorText("已删除", "#ff0000"));
                break;
        }
        rightsHolder.date.setText(data.dateline);
        rightsHolder.scale.setText(DensityUtils.formatAmount(data.money));
        rightsHolder.time.setText(data.profit + "%");

        // The whole row is the click target, with this adapter as listener, so onClick receives
        // the row view and its RightsHolder tag.
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        RightsHolder holder = (RightsHolder) v.getTag();
        BenefitTransfer product = holder.product;

        // State 1 offers selection, state 2 reports the transfer as finished, and every other
        // state, including 0, 3 and 4, offers a call to customer service.
        if (product.state == 1) {
            ConfirmDialog dialog = new ConfirmDialog(AppEnvironment
                    .getProxyContext().getActivity());
            dialog.setTexts("提示", "是否确定选中产品", "重选", "确定");
            // The yes listener gets the record itself so it can pass it on once the user confirms.
            dialog.setYesListener(new ConvertConfirmListener(this,product));
            dialog.setNoListener(new CancelListener(this));
            dialog.show();
        } else if (product.state == 2) {
            AppEnvironment.getProxyContext().showToast("该产品已经转让完成，请重新选择。");
        } else {
            ConfirmDialog dialog = new ConfirmDialog(AppEnvironment
                    .getProxyContext().getActivity());
            dialog.setTexts("提示", "您的产品还未上架，如急需转让，请直接联系客服", "联系客服", "确定");
            dialog.setYesListener(new ConfirmListener(this));
            // In this dialog it is the no listener that places the service call.
            dialog.setNoListener(new ServiceCallListener(this));
            dialog.show();
        }

    }
}
