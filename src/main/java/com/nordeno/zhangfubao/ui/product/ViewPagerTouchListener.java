package com.nordeno.zhangfubao.ui.product;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops pull to refresh from catching banner swipes while a finger is down on the pager.
 */
class ViewPagerTouchListener implements View.OnTouchListener {
    final WealthSchoolPage page;

    ViewPagerTouchListener(WealthSchoolPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Disabled on every event and re-enabled when the finger lifts or the gesture is cancelled.
        page.refreshLayout.setEnabled(false);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                page.refreshLayout.setEnabled(true);
                break;

            default:
                break;
        }
        // Returns false so the pager still gets the event and can scroll.
        return false;
    }
}
