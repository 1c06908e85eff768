/*
 * Runs a product search when the user presses the search key or Enter in the keyword box. It hides
 * the keyboard, lets SearchProductFragment validate the keyword and filters, and resets the list
 * only if validation passes.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nordeno.zhangfubao.util.DensityUtils;

class ProductKeywordListener implements TextView.OnEditorActionListener {
    final SearchProductFragment fragment;

    ProductKeywordListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a key-down Enter counts; the null check covers editor actions that carry no
        // KeyEvent.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            DensityUtils.hideKeyboard(fragment.container);

            if (fragment.checkKeyword()) {
                fragment.reset();
            }
            // Returns true even when validation fails, so the editor does not handle the action
            // again.
            return true;
        }
        return false;
    }
}
