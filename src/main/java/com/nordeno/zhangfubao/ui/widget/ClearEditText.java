/*
 * Edit text that shows a clear icon on its right while it has focus and holds text. Tapping that
 * icon empties the field. Focus changes and text changes both drive the icon through
 * setClearIconVisible, which swaps only the right-hand compound drawable.
 */
package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.nordeno.zhangfubao.R;

/**
 * 带清空内容的输入框控件
 * 
 * 
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	/**
	 * 删除的icon
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 初始化清除图标，并注册焦点和文本变化监听
	 */
	private void init() {
		// Index 2 of getCompoundDrawables() is the right-hand drawable; a drawable set in the
		// layout takes priority over img_cancel.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.img_cancel);
		}
		// setCompoundDrawables uses the bounds already on the drawable, so they are set once here
		// to its intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		// Starts hidden, because the field has neither focus nor text when it is built.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The icon is shown whenever text is non-empty; text changed without focus can also show
		// it.
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A right drawable is present only while the icon is visible, so taps are ignored when it
		// is hidden.
		if (getCompoundDrawables()[2] != null) {
			// The tap zone is the icon's width just inside the right padding. For example, width
			// 300, padding 10 and icon 40 give x between 250 and 290, checked only on ACTION_UP.
			boolean tapped = event.getAction() == MotionEvent.ACTION_UP && (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
					&& (event.getX() < getWidth() - getPaddingRight());
			if (tapped) {
				this.setText("");
			}
		}
		// The event still goes to the superclass, so normal cursor and focus handling happens even
		// after clearing.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置清除图标显示和隐藏，调用setCompoundDrawables为EditText绘制上去 
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

}
