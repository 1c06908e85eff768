/*
 * Sends an error report for a failed proxied call, meant to run off the calling thread.
 */
package com.nordeno.zhangfubao.proxy;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.util.DensityUtils;

class ProxyErrorReporter implements Runnable {
	final InvocationProxy proxy;
	private final Throwable cause;

	ProxyErrorReporter(InvocationProxy proxy, Throwable cause) {
		this.proxy = proxy;
		this.cause = cause;
	}

	@Override
	public void run() {
		// The detail string joins the current user's username directly with the cause's message.
		DensityUtils.reportError("InvocationTargetException occured",
				Globals.user.username + cause.getMessage());
	}
}
