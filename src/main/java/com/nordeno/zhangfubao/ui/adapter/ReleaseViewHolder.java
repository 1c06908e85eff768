/*
 * Caches the six text views of one release row, filled by ReleaseListAdapter.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.widget.TextView;

/**
 * 发布列表项视图
 */
class ReleaseViewHolder {
    TextView descView;
    TextView categoryView;
    TextView scaleView;
    TextView timeView;
    TextView stateView;
    TextView dateView;
}
