/*
 * Drives AnimatedImageView frames: each what=1 message redraws its view and schedules a copy 40 ms
 * later, about 25 frames per second.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			AnimatedImageView view = (AnimatedImageView) message.obj;

			if (view != null) {

				view.invalidate();
			}

			// A fresh Message is built because the one being handled is recycled once this method
			// returns.
			Message next = new Message();
			next.copyFrom(message);
			AnimatedImageView.handler.sendMessageDelayed(next, 40L);
			break;
		}
	}

}
