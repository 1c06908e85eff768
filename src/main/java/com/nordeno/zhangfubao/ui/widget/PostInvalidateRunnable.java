/*
 * Runnable that requests a redraw of a ZoomableImageView through postInvalidate, which can be
 * called from any thread.
 */
package com.nordeno.zhangfubao.ui.widget;

class PostInvalidateRunnable implements Runnable {
	
	final ZoomableImageView view;
	
	PostInvalidateRunnable(ZoomableImageView view) {
		this.view = view;
	}
	
	@Override
	public void run() {

		view.postInvalidate();
	}
}
