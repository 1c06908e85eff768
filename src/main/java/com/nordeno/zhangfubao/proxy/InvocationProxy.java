/*
 * Invocation handler that forwards every call on a dynamic proxy to one HostActivity by
 * reflection. When a call throws, the failure is reported on a new thread and logged, and the call
 * returns null.
 */
package com.nordeno.zhangfubao.proxy;

import android.util.Log;

import com.nordeno.zhangfubao.host.HostActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class InvocationProxy implements InvocationHandler {

	private HostActivity target;

	public InvocationProxy(HostActivity target) {
		this.target = target;
	}

	private void beforeInvoke() {
	}

	private void handleException(Exception e) {
		Throwable cause = e.getCause();
		// The report runs on its own thread, so the calling thread isn't held up by it.
		new Thread(new ProxyErrorReporter(this, cause)).start();
		// Logging happens only when a cause exists.
		if (cause != null) {
			Log.e("AppController", cause.getMessage(), cause);
		}
	}

	private void afterInvoke() {
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		beforeInvoke();
		Object result = null;
		try {
			// Any exception from the reflective call is caught. When the target method itself
			// throws, the InvocationTargetException carries that throwable as its cause.
			result = method.invoke(target, args);
		} catch (Exception e) {
			handleException(e);
		}
		afterInvoke();
		return result;
	}

}
