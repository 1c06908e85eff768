/*
 * Handles confirmation of the type popup. It clears the type button's highlight and restores the
 * list's opacity. It then stores the chosen type's id and name on ProductTabPage and reloads from
 * the first page.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;

class TypeSelectListener implements VoidCallback {

    final ProductTabPage fragment;

    TypeSelectListener(ProductTabPage page) {
        fragment = page;
    }

    @Override
    public void onConfirm() {
        fragment.typeButton.setSelected(false);

        fragment.app.getPopup().setViewAlpha(fragment.listView, 1.0F);

        // Position 0 always means no type filter, whatever that item's id is; its name is still
        // shown on the button.
        if (fragment.app.getPopup().getSelectedPosition() == 0) {
            fragment.typeId = 0L;
        } else {
            fragment.typeId = ((Channel) fragment.app.getPopup().getItem()).id;
        }
        fragment.typeName = ((Channel) fragment.app.getPopup().getItem()).name;
        fragment.typeButton.setText(fragment.typeName);

        if (fragment.products != null) {
            fragment.products.clear();
        }
        fragment.reset();
    }

}
