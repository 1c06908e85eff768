/*
 * Counts unread notices in the local database without a loading dialog and shows the number as a
 * badge on AccountPage. prepare stores the count in the page's redDotCount, and updateUi then
 * reads that field to hide, show or label noticeNumberView.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.dao.greendao.DBHelper;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.util.ViewUtils;

class UnreadCountTask extends AsyncLoader {

    final AccountPage owner;

    UnreadCountTask(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        owner.redDotCount = DBHelper.getInstance(owner.app.getContext()).getUnReadNotisCnt();
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected void updateUi() {
        // A count of 0 hides the badge. Counts above 9 show "9+", so 12 shows "9+" while 3 shows
        // "3".
        if (owner.redDotCount == 0) {
            ViewUtils.hide(owner.noticeNumberView);
        } else {
            ViewUtils.show(owner.noticeNumberView);

            if (owner.redDotCount > 9) {
                ViewUtils.setText(owner.noticeNumberView, "9+");
            } else {
                ViewUtils.setText(owner.noticeNumberView, owner.redDotCount);
            }
        }
    }
}
