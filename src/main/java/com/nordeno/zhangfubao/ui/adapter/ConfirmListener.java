/*
 * Yes-button listener for the dialog that RightsConvertAdapter shows for records not in state 1 or
 * 2.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

class ConfirmListener implements View.OnClickListener{
    final RightsConvertAdapter owner;
    ConfirmListener(RightsConvertAdapter adapter){
        owner=adapter;
    }
    @Override
    public void onClick(View v) {

    }
}
