/*
 * Points all four fields at one proxy host. Then it runs initViews inside the constructor, before
 * any subclass field initializers execute.
 */
package com.nordeno.zhangfubao.ui;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.host.HostActivity;

public abstract class BasePage {
	public HostActivity app, host, activity, proxy;

	public BasePage() {
		app = host = activity = proxy = AppEnvironment.getProxyContext();
		initViews();
	}

	protected abstract void initViews();

}
