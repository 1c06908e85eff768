package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

/**
 * A ring that fills clockwise from the top with the progress percentage (0 to 100). The
 * percentage text is a separate view.
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DensityUtils.dp(3));
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setColor(getResources().getColor(R.color.round_progress_ring));
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(getResources().getColor(R.color.round_progress_fill));
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
	}
}
