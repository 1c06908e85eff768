/*
 * Refreshes WealthSchoolPage's recommended courses and specials. prepare clears both owner lists
 * and refills them with one WealthApi call. updateUi stops the pull-to-refresh spinner, reloads
 * the recommend grid, and rebuilds the specials section as inflated rows, each followed by a
 * divider line. Each row shows the notice image, title and link text, and opens the special
 * through SpecialClickListener.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Notice;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.widget.JKImageView;

import java.util.Iterator;

class LoadSpecialTask extends AsyncLoader {
    private Selection result;
    final WealthSchoolPage owner;

    LoadSpecialTask(WealthSchoolPage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        owner.recommendCourses.clear();
        owner.specials.clear();
        result = WealthApi.getInstance().listRecommendCourses(owner.recommendCourses, owner.specials);
    }

    @Override
    protected void updateUi() {
        // refreshLayout can be missing from the layout, since buildViews only wires it when it is
        // found.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        owner.recommendAdapter.clear();
        owner.recommendAdapter.addItems(owner.recommendCourses);
        owner.recommendAdapter.notifyDataSetChanged();
        // With no specials the whole section is hidden and returns early, so earlier rows stay in
        // the hidden container.
        if (owner.specials.isEmpty()) {
            ViewUtils.hide(owner.recommendSection);
            return;
        }
        ViewUtils.show(owner.recommendSection);
        owner.recommendDataContainer.removeAllViews();
        Iterator itr = owner.specials.iterator();
        while (itr.hasNext()) {
            Notice notice = (Notice) itr.next();
            View v = owner.activity.inflate(R.layout.item_special_list);
            View lineView = owner.activity.inflate(R.layout.lo_line);
            JKImageView imageView = (JKImageView) v.findViewById(R.id.info_img);
            imageView.setImageHttp(notice.imageUrl);
            ViewUtils.setText(v, R.id.special_name, notice.title);
            ViewUtils.setText(v, R.id.special_intro, notice.link);
            owner.recommendDataContainer.addView(v);
            owner.recommendDataContainer.addView(lineView);
            v.setOnClickListener(new SpecialClickListener(this, notice));
        }
    }


    @Override
    public boolean shouldShowDialog() {
        return false;
    }

}
