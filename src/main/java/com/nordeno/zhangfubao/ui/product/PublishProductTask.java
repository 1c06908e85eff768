/*
 * Sends the release page's product form to the API in prepare. The type id, intro, time limit,
 * scale and direction id are converted to strings. updateUi shows a success toast only when
 * disabledValue is 0.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class PublishProductTask extends AsyncLoader {
    final ProductReleasePage owner;
    private Selection response;

    PublishProductTask(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        // selectedProductType and selectedInvestDirection must be set, since their ids are read
        // here.
        response = WealthApi.getInstance().releaseProductInfo(owner.productNameText
                , String.valueOf(owner.selectedProductType.id)
                , String.valueOf(owner.productIntroText), String.valueOf(owner.productTimeLimit)
                , String.valueOf(owner.productScale), owner.profitText
                , String.valueOf(owner.selectedInvestDirection.id));
    }

    @Override
    protected void updateUi() {
        if (response.disabledValue == 0) {
            owner.host.showToast("发布产品成功");
        }
    }
}
