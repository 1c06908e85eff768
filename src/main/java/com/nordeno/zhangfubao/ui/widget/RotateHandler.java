/*
 * Each message turns a LoadingImageView's angle back 15 degrees, redraws it and re-queues itself
 * after frameDelay milliseconds.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.os.Handler;
import android.os.Message;

// Handler,用处理View重绘
  class RotateHandler extends Handler {

	  final LoadingImageView view;
	  
	  RotateHandler(LoadingImageView view) {
		this.view = view;
	}
    @Override
    public void handleMessage(Message msg) {
        // Java's % keeps the sign, so from 0 the angle runs -15 ... -345, then -360 % 360 = 0: 24
        // steps per turn.
        view.angle -= 15;
        view.angle %= 360;
        view.invalidate();
        // 延迟后再次发送消息,相当于是个间断Timer.
        view.handler.sendEmptyMessageDelayed(1, view.frameDelay);
    }
}
