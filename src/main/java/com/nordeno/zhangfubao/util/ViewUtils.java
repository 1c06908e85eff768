package com.nordeno.zhangfubao.util;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Null-safe view helpers: a null view (a child the layout lacks) is skipped.
 */
public class ViewUtils {

	public static void show(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void hide(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public static void showChild(View parent, int id) {
		if (parent != null) {
			show(parent.findViewById(id));
		}
	}

	/**
	 * Shows the value's text; text with markup (as StringUtils.colorText makes) is shown as HTML.
	 * A null value clears the text.
	 */
	public static void setText(View view, Object value) {
		// instanceof is false for null, so a null view or one that is not a TextView is left
		// unchanged.
		if (view instanceof TextView) {
			// Any '<' in the text sends it through Html.fromHtml, even when it is plain text that
			// happens to contain '<'.
			String text = value == null ? "" : String.valueOf(value);
			((TextView) view).setText(text.indexOf('<') >= 0 ? Html.fromHtml(text) : text);
		}
	}

	public static void setText(View parent, int id, Object value) {
		if (parent != null) {
			setText(parent.findViewById(id), value);
		}
	}
}
