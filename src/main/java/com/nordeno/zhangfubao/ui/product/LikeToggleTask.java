/*
 * Sends a like for a CourseDetailPage's course, with no dialog. prepare calls favorCourse.
 * updateUi then treats disabledValue 0 as success, marking the course liked, raising goods and
 * updating the icon and the count on the page.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class LikeToggleTask extends AsyncLoader {
    Selection result;
    final CourseDetailPage owner;

    LikeToggleTask(CourseDetailPage page) {
        this.owner = page;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().favorCourse(owner.course);
    }

    @Override
    public void onError(ServiceException exception) {
        // Failure reverts the optimistic state: icon back to the plain one, liked cleared, and the
        // count shown from goods reduced by one.
        super.onError(exception);
        owner.likeIcon.setImageResource(R.drawable.list_good);
        owner.course.goods--;
        owner.course.favor = 0;
        owner.likeCountView.setText(String.valueOf(owner.course.goods));
    }

    @Override
    protected void updateUi() {
        // Any nonzero disabledValue leaves the icon, favor and count unchanged. For example, goods
        // 12 with a result of 0 becomes 13 and the count shows "13".
        if (result.disabledValue == 0) {
            owner.likeIcon.setImageResource(R.drawable.icon_like_red);
            owner.course.favor = 1;
            owner.course.goods++;
            owner.likeCountView.setText(String.valueOf(owner.course.goods));
        }
    }

    @Override
    public boolean shouldShowDialog() {
        return false;
    }
}
