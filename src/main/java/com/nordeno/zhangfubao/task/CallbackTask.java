package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.error.ServiceException;

public class CallbackTask extends AsyncLoader {
    private String url;
    private VoidCallback callback;

    public CallbackTask(String url, VoidCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void prepare() throws ServiceException {
        AppEnvironment.getProxyContext().getRequestHelper().compress(url);
    }

    @Override
    protected void updateUi() {
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
