package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for one picture that fits the view at scale 1 and can be pinch zoomed (up to 4
 * times), double tapped to zoom in and out, and panned or flung while zoomed in.
 */
public class ZoomableImageView extends ImageView {
	private static final float MAX_SCALE = 4f;

	final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/** Asks for the next animation frame; removed to stop an animation. */
	final Runnable pendingRunnable = new PostInvalidateRunnable(this);
	OnTapListener tapListener;

	/** Fits the picture into the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and pan on top of baseMatrix. */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * This is always baseMatrix followed by suppMatrix, rebuilt whenever either changes.
	 */
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];

	// The running animation: a zoom to toScale around (focusX, focusY) and/or a scroll by
	// (animDx, animDy), of which (doneX, doneY) is already applied.
	private long animStart;
	private float animDuration;
	private float fromScale, toScale, focusX, focusY;
	private float animDx, animDy, doneX, doneY;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setImageMatrix only takes effect with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}

	public void setOnTapListener(OnTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event. Returning true keeps the rest of the gesture coming to
		// this view.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Each new drawable drops the previous zoom and pan.
		fitPicture();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The picture is refitted only when the bounds change, so other layout passes keep the
		// user's zoom.
		if (changed) {
			fitPicture();
		}
	}

	/** Resets the zoom and fits the picture into the view, centred. */
	private void fitPicture() {
		Drawable drawable = getDrawable();
		suppMatrix.reset();
		baseMatrix.reset();
		// Without a drawable, a laid-out view, or a known intrinsic width, baseMatrix stays the
		// identity.
		if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()),
					Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		setImageMatrix(displayMatrix);
	}

	public float getScale() {
		suppMatrix.getValues(values);
		// This is the scale of suppMatrix alone, relative to the fitted picture, so 1 means
		// fitted.
		return values[Matrix.MSCALE_X];
	}

	public float getMinScale() {
		return 1f;
	}

	public float getMaxScale() {
		return MAX_SCALE;
	}

	public void zoomTo(float scale) {
		zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
	}

	/** Scales around (x, y), then pulls the picture back so no gap shows at its edges. */
	public void zoomToPoint(float scale, float x, float y) {
		// delta is a relative factor: going from scale 2 to scale 3 posts 1.5.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, x, y);
		center(true, true, false);
	}

	public void zoomToAnimated(float scale, float cx, float cy, float durationMs) {
		beginAnimation(durationMs);
		fromScale = getScale();
		toScale = scale;
		focusX = cx;
		focusY = cy;
	}

	public void scrollByAnimated(float dx, float dy, int durationMs) {
		beginAnimation(durationMs);
		animDx = dx;
		animDy = dy;
	}

	/** Moves the picture by (dx, dy) at once, ending any running animation. */
	public void panBy(float dx, float dy) {
		// A duration of 0 makes the next computeScroll return without stepping.
		animDuration = 0;
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/**
	 * Centres the picture on each asked axis where it is smaller than the view, and otherwise
	 * moves it so that it covers the view on that axis.
	 */
	public void center(boolean horizontal, boolean vertical, boolean animate) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		displayMatrix.mapRect(rect);
		float dx = horizontal ? offset(rect.left, rect.right, getWidth()) : 0;
		float dy = vertical ? offset(rect.top, rect.bottom, getHeight()) : 0;
		if (animate) {
			scrollByAnimated(dx, dy, 200);
		} else {
			suppMatrix.postTranslate(dx, dy);
			applyMatrix();
		}
	}

	/** The move that centres [start, end] in [0, size], or closes the gap at one of its ends. */
	private static float offset(float start, float end, int size) {
		if (end - start < size) {
			// When the picture is smaller than the view, start 100, end 300 and size 600 give (600
			// - 300 - 100) / 2 = 100, which moves it to 200..400, centred.
			return (size - end - start) / 2;
		} else if (start > 0) {
			// When the picture is larger, a gap before its start is closed by moving it back by
			// start. A gap after its end is closed by moving it forward.
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	private void beginAnimation(float durationMs) {
		animStart = SystemClock.uptimeMillis();
		animDuration = durationMs;
		// Only one animation runs at a time: starting either kind clears the other's targets.
		// toScale 0 means no zoom.
		toScale = 0;
		animDx = animDy = doneX = doneY = 0;
		// This starts the frame loop. computeScroll posts pendingRunnable again for each frame
		// until t reaches 1.
		post(pendingRunnable);
	}

	/** Steps the running animation on each redraw and asks for the next frame until it ends. */
	@Override
	public void computeScroll() {
		if (animDuration <= 0) {
			return;
		}
		// Progress is linear from 0 to 1. At 100ms into a 200ms animation, t is 0.5.
		float t = Math.min(1f, (SystemClock.uptimeMillis() - animStart) / animDuration);
		if (toScale > 0) {
			zoomToPoint(fromScale + (toScale - fromScale) * t, focusX, focusY);
		}
		if (animDx != 0 || animDy != 0) {
			// Only the part not yet applied is posted. With animDx 100, frames at t = 0.5 and then
			// t = 0.8 post 50 and then 30.
			suppMatrix.postTranslate(animDx * t - doneX, animDy * t - doneY);
			doneX = animDx * t;
			doneY = animDy * t;
			applyMatrix();
		}
		if (t < 1) {
			post(pendingRunnable);
		} else {
			animDuration = 0;
			// This final snap closes any gap that the zoom or scroll left at the edges.
			center(true, true, false);
		}
	}
}
