/*
 * Applies pinch gestures to a ZoomableImageView, zooming around the gesture's focus point.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener;

class ZoomScaleListener extends SimpleOnScaleGestureListener {
	
	final ZoomableImageView view;

	ZoomScaleListener(ZoomableImageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if( detector == null || !detector.isInProgress() ) {
			
			return false;
		}
		
		try{

			// Scale is clamped to [1, max], e.g. 2 x 1.5 = 3 becomes 2.5 if the max is 2.5;
			// returning false makes the detector keep accumulating.
			float scale = view.getScale() * detector.getScaleFactor();
			scale = Math.max(scale, 1f);
			scale = Math.min(view.getMaxScale(), scale);

			view.zoomToPoint(scale, detector.getFocusX(), detector.getFocusY());
			view.invalidate();
			
			return true;
		}catch(IllegalArgumentException e) {
			
			e.printStackTrace();
			
			return false;
		}
	}
	
}
