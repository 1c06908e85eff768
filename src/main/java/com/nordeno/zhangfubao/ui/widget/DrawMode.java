/*
 * Chooses whether CircleDrawable fills its circle with a plain colour or a bitmap shader.
 */
package com.nordeno.zhangfubao.ui.widget;

enum DrawMode {
	Color, Bitmap
}
