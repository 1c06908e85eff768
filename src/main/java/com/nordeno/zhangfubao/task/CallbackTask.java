/*
 * Runs the host's image compressor on fileName in the background, then calls the callback on the
 * handler's thread.
 */
package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.error.ServiceException;

/**
 * Re-encodes an image file of the app (FileStorage.getFile) as a JPEG, then tells the callback.
 */
public class CallbackTask extends AsyncLoader {
    private String fileName;
    private VoidCallback callback;

    public CallbackTask(String fileName, VoidCallback callback) {
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    protected void prepare() throws ServiceException {
        // If compress throws a ServiceException, onError runs instead and the callback is skipped.
        AppEnvironment.getProxyContext().getImageCompressor().compress(fileName);
    }

    @Override
    protected void updateUi() {
        // A null callback is allowed; the compression still runs and nothing is notified.
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
