package com.nordeno.zhangfubao.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * ImageButton that shows its pressed state by dimming its picture while pressed.
 */
public class PressedImageButton extends ImageButton {

	public PressedImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Alpha drops to 128 of 255 while pressed, and is recomputed on every drawable state
		// change.
		setImageAlpha(isPressed() ? 128 : 255);
	}
}
