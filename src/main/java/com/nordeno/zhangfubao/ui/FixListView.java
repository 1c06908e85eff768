/*
 * Behaves as a normal ListView, except that it catches any exception thrown by the standard touch
 * handling. Measuring is passed straight to the superclass.
 */
package com.nordeno.zhangfubao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class FixListView extends ListView {

	public FixListView(Context context) {
		super(context);
	}

	public FixListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
		}
		// After a swallowed exception, the event is reported as consumed.
		return true;
	}

}
