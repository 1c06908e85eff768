/*
 * Grid view that measures tall enough to show every item and ignores move gestures, so it can sit
 * inside another scrolling container.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Gridview高度框住全部项目,并且不允许滚动.
 *
 */
public class ForbitMoveGridView extends GridView {
       public ForbitMoveGridView(Context context) {
			super(context);
		}
       public ForbitMoveGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
       public ForbitMoveGridView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}
       @Override
      public boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning true consumes each ACTION_MOVE before the grid or its children see it, so
            // nothing scrolls.
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                  return true;// 禁止Gridview滑动
            }
            return super.dispatchTouchEvent(ev);
      }
       @Override
      public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
           
              // An AT_MOST limit this large lets the grid take its full content height. The shift
              // keeps the size within the 30 bits a MeasureSpec holds: Integer.MAX_VALUE >> 2 is
              // 536870911.
              int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);
              super.onMeasure(widthMeasureSpec, expandSpec);
              
      }
       
     
}
