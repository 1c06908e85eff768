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
    // Disabled on every touch event and re-enabled only on ACTION_UP; a cancelled gesture leaves
    // refresh disabled until the next lift.
    owner.refreshLayout.setEnabled(false);
    switch (event.getAction()) {
    case MotionEvent.ACTION_UP:
      owner.refreshLayout.setEnabled(true);
      break;
    }

    // Returns false so the pager still receives and handles the touch.
    return false;
  }
}
