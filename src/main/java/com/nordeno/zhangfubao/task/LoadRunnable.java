/*
 * Worker-thread body of AsyncLoader.execute: runs prepare, catches only ServiceException, and
 * posts the outcome to the loader's handler as a UiUpdater.
 */
package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.error.ServiceException;

class LoadRunnable implements Runnable{
    final AsyncLoader loader;

    LoadRunnable(AsyncLoader loader){
        this.loader = loader;
    }
	
	@Override
	public void run() {
		ServiceException ex = null;
        // Any other exception escapes the thread before posting, so none of updateUi, onError or
        // hideLoading runs.
        try {
        	loader.prepare();
		} catch (ServiceException e) {
			ex = e;
		}

        loader.handler.post(new UiUpdater(loader).setError(ex));
	}
}
