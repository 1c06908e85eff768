/*
 * Sends the release page's buyback form to the API in prepare. When the response's disabledValue
 * is 0, updateUi shows a confirm dialog. One dialog button goes back from the release page and the
 * other dials customer service.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.dialog.ConfirmDialog;

class PostConsignTask extends AsyncLoader {
    final ProductReleasePage owner;
    private Selection response;

    PostConsignTask(ProductReleasePage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        // Reads the page's fields at the time prepare runs, so they must already be filled. The
        // type argument is the fixed string "3", and the direction is sent as
        // selectedInvestDirection's id, so that object must not be null.
        response = WealthApi.getInstance().releaseBuyback(owner.buybackUsernameText
                , owner.buybackPhoneText, owner.buybackTimeLimitText, owner.buybackMoneyText
                , owner.buybackProfitText, "3", String.valueOf(owner.selectedInvestDirection.id)
                , owner.buybackIntroText);
    }

    @Override
    protected void updateUi() {
        if (response.disabledValue == 0) {
            String message = "您发布的信托受让信息已经提交，客服会在1-3个工作日与您联系，" +
                    "如您急需受让此信托，请直接联系客服。";
            ConfirmDialog dialog = new ConfirmDialog(AppEnvironment.getProxyContext().getContext());
            dialog.setTexts("提示", message, "联系客服", "确定");
            dialog.setYesListener(new ConsignConfirmListener(this));
            dialog.setNoListener(new ConsignServiceCallListener(this));
            dialog.show();
        }
    }
}
