/*
 * Renders each recommended Article as a row with a fixed-height image, a name and two counters,
 * reusing rows through an ImageHolder kept in the view's tag. Items must be Article instances,
 * since getView casts each one, and rows are inflated through AppEnvironment's proxy context.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.Article;
import com.nordeno.zhangfubao.ui.widget.JKImageView;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

public class RecommendAdapter extends ObjectListAdapter {

    private int itemSize;

    @Override
    public int getLayoutId() {
        return R.layout.course_recomment_list_item;
    }

    @Override
    public void bindView(View view, Object item, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            convertView = AppEnvironment.getProxyContext().inflate(getLayoutId());
            holder = new ImageHolder();
            holder.image = (JKImageView) convertView.findViewById(R.id.riv_icon);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_course_name);
            holder.likeView = (TextView) convertView.findViewById(R.id.tv_like);
            holder.viewCountView = (TextView) convertView
                    .findViewById(R.id.tv_view_num);
            // Image height is a third of (screen width minus 24 dp), set on each new inflation;
            // e.g. (1080 - 72) / 3 = 336 px when 24 dp is 72 px.
            itemSize = (AppEnvironment.screenWidth - DensityUtils.dpToPx(24)) / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemSize);
            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        Article course = (Article) getItem(position);
        holder.image.setImageHttp(course.sltImageUrl);
        ViewUtils.setText(holder.titleView, course.name);
        // The like field shows the article's goods value, and the view-count field shows its
        // comments value.
        ViewUtils.setText(holder.likeView, course.goods);
        ViewUtils.setText(holder.viewCountView, course.comments);
        return convertView;
    }

}
