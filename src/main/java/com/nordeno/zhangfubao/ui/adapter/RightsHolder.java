/*
 * Views of one rights row plus the BenefitTransfer last bound to it, which onClick reads.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.model.BenefitTransfer;

class RightsHolder {
    public TextView desc;
    public TextView categoryName;
    public TextView scale;
    public TextView time;

    public TextView state;
    public TextView date;
    public BenefitTransfer product;
}
