/*
 * Caches one category row's icon view so recycled rows skip lookups.
 */
package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.ui.widget.JKImageView;

class CategoryViewHolder {

    public JKImageView icon;
}
