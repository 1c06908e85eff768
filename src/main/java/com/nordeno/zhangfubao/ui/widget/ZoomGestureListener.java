/*
 * Turns taps, flings and drags on a ZoomableImageView into zoom and pan calls, and ignores
 * multi-touch and pinch gestures, which its ScaleGestureDetector handles.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

class ZoomGestureListener extends SimpleOnGestureListener {
	
	final ZoomableImageView view;
	
	ZoomGestureListener(ZoomableImageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		
		// Double tap toggles: any zoom above minimum returns to minimum through zoomTo, otherwise
		// it animates to three times minimum around the tap.
		if(view.getScale() > view.getMinScale() ) {
			view.zoomTo(view.getMinScale());
		}else {
			view.zoomToAnimated(view.getMinScale()*3, e.getX(), e.getY(), 200f);
		}
		
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		if( e1!=null && e1.getPointerCount()>1 || 
			e2!=null && e2.getPointerCount()>1 ) {
			
			return false;
		}
		
		if (view.scaleDetector.isInProgress()) {
			return false;
		} else {

			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				// A fling faster than 800 px/s on either axis glides by half the drag distance,
				// e.g. a drag from (100, 100) to (400, 160) scrolls by (150, 30); a null start
				// event throws here and skips the glide.
				if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
					
					view.scrollByAnimated(diffX / 2, diffY / 2, 300);
					view.invalidate();
				}
			} catch (NullPointerException e) {
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		if( e1!=null && e1.getPointerCount()>1 || 
			e2!=null && e2.getPointerCount()>1 ||
			view.scaleDetector!=null && view.scaleDetector.isInProgress() ) {
			
			return false;
		}
		
		if( view.getScale() > view.getMinScale() ) {
			
			view.removeCallbacks(view.pendingRunnable);
			
			// onScroll distances are previous minus current position, hence the negation; at
			// minimum scale drags are consumed without panning.
			view.panBy( -distanceX, -distanceY);
			view.center(true, true, false);
			return true;
		}
		
		return true;
	}
	

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		
		if( view.tapListener!=null ) {
			
			view.tapListener.onTap();
			
			return false;
		}else {

			return super.onSingleTapConfirmed(e);
		}
	}
}
