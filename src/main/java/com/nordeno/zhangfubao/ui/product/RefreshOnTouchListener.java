package com.nordeno.zhangfubao.ui.product;

import android.view.MotionEvent;
import android.view.View;

/**
 * Prevents a horizontal banner swipe from being taken as a pull-to-refresh gesture.
 */
class RefreshOnTouchListener implements View.OnTouchListener {
  final SecondHandMarketFragment owner;
  
  RefreshOnTouchListener(SecondHandMarketFragment owner) {
    this.owner = owner;
  }

  // keeps pull-to-refresh disabled while the banner is being touched
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Disabled on every touch event and re-enabled when the finger lifts or the gesture is
    // cancelled.
    owner.refreshLayout.setEnabled(false);
    switch (event.getAction()) {
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      owner.refreshLayout.setEnabled(true);
      break;
    }

    // Returns false so the pager still receives and handles the touch.
    return false;
  }
}
