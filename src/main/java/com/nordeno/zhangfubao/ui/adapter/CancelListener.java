/*
 * No-button listener for the selection dialog that RightsConvertAdapter opens for state 1 records.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;

class CancelListener implements View.OnClickListener{
    final RightsConvertAdapter owner;
    CancelListener(RightsConvertAdapter adapter){
        owner=adapter;
    }
    @Override
    public void onClick(View v) {

    }
}
