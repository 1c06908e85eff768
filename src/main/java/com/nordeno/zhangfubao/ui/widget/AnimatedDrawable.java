/*
 * Lets AnimatedImageView ask its drawable whether frames are still changing, so it keeps
 * redrawing.
 */
package com.nordeno.zhangfubao.ui.widget;

public interface AnimatedDrawable {

	public boolean isAnimating();
}
