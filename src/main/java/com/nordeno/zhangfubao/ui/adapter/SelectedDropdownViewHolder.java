/*
 * Caches the single label view of one dropdown row.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

class SelectedDropdownViewHolder {
    TextView categoryView;
}
