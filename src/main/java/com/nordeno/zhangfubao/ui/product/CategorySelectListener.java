/*
 * Handles confirmation of the category popup opened by ProductTabPage. It clears the category
 * button's highlight and restores the list's full opacity. It then reads the chosen Channel from
 * the shared popup and stores its id, category type and name on the page. Finally it drops any
 * type filter, picks the type list for the new category type, and reloads from the first page.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;

class CategorySelectListener implements VoidCallback {

    final ProductTabPage fragment;

    CategorySelectListener(ProductTabPage page) {
        fragment = page;
    }

    @Override
    public void onConfirm() {
        fragment.categoryButton.setSelected(false);

        fragment.app.getPopup().setViewAlpha(fragment.listView, 1.0F);

        fragment.typeButton.setText("\u5206\u7c7b");
        fragment.typeName = "\u5168\u90e8";

        // The popup item is cast to Channel because onClick fills this popup from
        // AppData.productCategories.
        fragment.categoryId = ((Channel) fragment.app.getPopup().getItem()).id;
        fragment.categoryType = ((Channel) fragment.app.getPopup().getItem()).categoryId;
        fragment.typeId = 0L;

        // Same mapping as ProductTabPage.applyCategory: any type other than 4 or 5 uses
        // investments.
        switch (fragment.categoryType) {
            case 3:
                fragment.typeItems = AppData.investments;
                break;

            case 4:
                fragment.typeItems = AppData.records;
                break;

            case 5:
                fragment.typeItems = AppData.channels;
                break;

            default:
                fragment.typeItems = AppData.investments;
                break;
        }

        fragment.categoryName = ((Channel) fragment.app.getPopup().getItem()).name;
        fragment.categoryButton.setText(fragment.categoryName);

        // products stays null until loadPage has run once.
        if (fragment.products != null) {
            fragment.products.clear();
        }
        fragment.reset();
    }

}
