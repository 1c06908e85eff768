package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.model.ShareInfo;

/**
 * Loads the user's integral and return-profit data into AppData.returnProfit, without a dialog.
 */
public class AssetsLoadTask extends AsyncLoader {

    @Override
    protected void prepare() throws ServiceException {
        ShareInfo assets = new ShareInfo();
        // AppData.returnProfit is replaced only when disabledValue is 0. Otherwise the earlier
        // value stays.
        if (WealthApi.getInstance().getReturnProfit(assets).disabledValue == 0) {
            AppData.returnProfit = assets;
        }
    }

    @Override
    protected void updateUi() {
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }
}
