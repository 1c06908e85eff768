/*
 * Main-thread half of AsyncLoader. It calls updateUi when no error was set, or onError otherwise,
 * and logs any exception from either. It then hides the loading dialog in every case.
 */
package com.nordeno.zhangfubao.task;

import android.util.Log;

import com.nordeno.zhangfubao.error.ServiceException;

class UiUpdater implements Runnable{
    final AsyncLoader loader;
    protected ServiceException error;
	
	UiUpdater(AsyncLoader loader){
        this.loader = loader;
        error = null;
    }
	
	/**
	 * Returns this so LoadRunnable can set the error and post in one expression; a null error
	 * means success.
	 */
	public Runnable setError(ServiceException exception){
		this.error = exception;
		return this;
	}
	
	 @Override
     public void run() {
       try {
     	  if (error == null){
     		  loader.updateUi();
     	  }else{
     		  loader.onError(error);
     	  }
       } catch (Exception e) {
     	  Log.e("Exception", "Exception occur when update UI",e);
       }
       
       loader.hideLoading();
	 }

}
