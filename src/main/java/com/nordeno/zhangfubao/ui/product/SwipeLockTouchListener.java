/*
 * Touch listener on the home banner that keeps pull-to-refresh off while a finger is on the
 * banner.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.MotionEvent;
import android.view.View;

class SwipeLockTouchListener implements View.OnTouchListener {
    final ZfbHomeFragment fragment;
    SwipeLockTouchListener(ZfbHomeFragment target) {
        this.fragment = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event first disables refresh, and only UP or CANCEL turns it back on, so a gesture
        // that ends either way restores it.
        this.fragment.refreshLayout.setEnabled(false);
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.fragment.refreshLayout.setEnabled(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and scrolls.
        return false ;
    }
}
