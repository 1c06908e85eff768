/*
 * Chrome client for the product detail page that keeps the page but ignores any received title.
 */
package com.nordeno.zhangfubao.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProductDetailChromeClient extends WebChromeClient{
	final ProductDetailPage page;
	ProductDetailChromeClient(ProductDetailPage page) {
		this.page = page;
	}
	
	@Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
