/*
 * Caches one rights row's text views and the last bound BenefitTransfer, which the click handler
 * reads through the tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

import com.nordeno.zhangfubao.model.BenefitTransfer;

class RightsConvertViewHolder {
    TextView productDescView;
    TextView categoryView;
    TextView scaleView;
    TextView timeView;
    TextView stateView;
    TextView dateView;
    public BenefitTransfer item;
}
