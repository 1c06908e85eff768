/*
 * ZoomGestureListener calls onTap on a confirmed single tap when a tap listener is set.
 */
package com.nordeno.zhangfubao.ui.widget;

// 定义轻击手势监听器
public interface OnTapListener {

  void onTap();
}
