/*
 * Hides the article page's loading overlay once the web view reports more than 40 percent
 * progress, so content appears before the page fully finishes.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nordeno.zhangfubao.util.ViewUtils;

/**
 * 页面消息处理
 */
public class InfoChromeClient extends WebChromeClient{   // 网页消息的处理
	final InfoDetail detail;
	
	public InfoChromeClient(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override  
    public void onProgressChanged(WebView view, int newProgress) {  
        // Only a report above 40 with the overlay still visible acts. For example, progress 41
        // dismisses the dialog and hides the view, while a later report of 100 finds it hidden and
        // does nothing.
        if (newProgress > 40 ) {		// 当前进度 
			if (detail.loadingView.getVisibility() == View.VISIBLE) {
				if (detail.loadingDialog != null) {
					detail.loadingDialog.dismiss();
					detail.loadingDialog = null;
				}
				ViewUtils.hide(detail.loadingView);
			}
        }
        super.onProgressChanged(view, newProgress);  
    }
}
