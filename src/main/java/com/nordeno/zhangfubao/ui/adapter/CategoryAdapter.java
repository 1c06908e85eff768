/*
 * Renders each list item as a full-width, fixed-height icon loaded from a CourseModule's logo URL.
 * Rows are reused through a CategoryViewHolder kept in the view's tag. New rows are inflated
 * through AppEnvironment's proxy context and sized from the screen width.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.CourseModule;
import com.nordeno.zhangfubao.ui.widget.JKImageView;
import com.nordeno.zhangfubao.util.DensityUtils;

public class CategoryAdapter extends ObjectListAdapter implements View.OnClickListener {

    private int itemSize;

    @Override
    public int getLayoutId() {
        return R.layout.course_category_list_item;
    }

    @Override
    public void bindView(View view, Object item, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            convertView = AppEnvironment.getProxyContext().inflate(getLayoutId());
            holder = new CategoryViewHolder();
            holder.icon = (JKImageView) convertView.findViewById(R.id.riv_icon);
            // Icon height is a quarter of (screen width minus 24 dp), recomputed on every fresh
            // inflation; e.g. a 1080 px screen with 24 dp as 72 px gives (1080 - 72) / 4 = 252 px.
            itemSize = (AppEnvironment.screenWidth - DensityUtils.dpToPx(24)) / 4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemSize);
            holder.icon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in its tag when it was inflated, so no
            // view lookups are repeated.
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // Items must be CourseModule, or this cast throws.
        CourseModule category = (CourseModule) getItem(position);
        holder.icon.setImageHttp(category.logoUrl);
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
}
