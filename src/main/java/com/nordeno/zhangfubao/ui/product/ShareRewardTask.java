/*
 * Reports a completed share by the page's article id through loadSharePop and shows a success
 * toast only when disabledValue is 0.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class ShareRewardTask
    extends AsyncLoader
{
    Selection result;

    final ActivityDetailPage page;

    ShareRewardTask(ActivityDetailPage page) {
        super();
        this.page = page;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().loadSharePop(page.article.id);
    }

    @Override
    protected void updateUi() {
        if(result.disabledValue == 0){
            page.proxy.showToast("分享成功");
        }
    }

}
