/*
 * Runs a course search when the user presses the search key or Enter in the course keyword box. It
 * hides the keyboard, lets SearchCourseFragment check and store the keyword, and restarts the list
 * only if that check passes.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nordeno.zhangfubao.util.DensityUtils;

class CourseKeywordListener implements TextView.OnEditorActionListener {
    final SearchCourseFragment fragment;

    CourseKeywordListener(SearchCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null-checked because an editor action can arrive without a KeyEvent. Only
        // ACTION_DOWN counts, so the key release does not start a second search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
               && event.getAction() == KeyEvent.ACTION_DOWN)) {
            DensityUtils.hideKeyboard(fragment.container);

            if (fragment.checkKeyword()) {
                fragment.resetList();
            }

            // Returns true even when the keyword is rejected, so the action is consumed either
            // way.
            return true;
        }

        return false;
    }
}
