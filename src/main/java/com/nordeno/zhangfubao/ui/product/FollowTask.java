/*
 * Follows the product shown by ProductDetailFragment. prepare calls attentionProduct with the
 * page's productId and keeps the returned Selection, and updateUi reads that Selection to update
 * the follow button, so updateUi depends on prepare having run first.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class FollowTask extends AsyncLoader {

    final ProductDetailFragment owner;

    Selection relation;

    FollowTask(ProductDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        relation = WealthApi.getInstance().attentionProduct(owner.productId);
    }

    @Override
    public void onError(ServiceException e) {
        // After the base error handling, the button goes back to the "follow" label.
        super.onError(e);
        owner.focusButton.setText("我要关注");
    }

    @Override
    protected void updateUi() {
        // The "followed" label and the success toast appear only when disabledValue is 0; any
        // other value leaves the button unchanged.
        if (relation.disabledValue == 0) {
            owner.focusButton.setText("已关注");
            owner.app.showToast("关注成功");
        }
    }
}
