/*
 * Caches the icon and label views of one dropdown row.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReleaseDropdownViewHolder {
    ImageView iconView;
    TextView categoryView;
}
