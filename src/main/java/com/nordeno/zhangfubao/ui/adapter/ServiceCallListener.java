/*
 * Dialog button handler that starts a call to the fixed service number through
 * DensityUtils.callPhone, using the proxy context's activity.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.DensityUtils;

class ServiceCallListener implements View.OnClickListener{
    final RightsConvertAdapter owner;
    ServiceCallListener(RightsConvertAdapter adapter){
        owner=adapter;
    }
    @Override
    public void onClick(View v) {
        DensityUtils.callPhone(AppEnvironment.getProxyContext().getActivity(), "4000000000");
    }

}
