package com.nordeno.zhangfubao;

import com.nordeno.zhangfubao.host.HostActivity;
import com.nordeno.zhangfubao.proxy.InvocationProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host calls the app makes through AppEnvironment's proxy from record() on, each seen before the
 * host runs it: for openers whose screens another test drives, and for calls that change nothing a
 * test could see.
 */
public final class HostCalls {

	private final List<String> calls = new CopyOnWriteArrayList<>();
	private final List<Object[]> arguments = new CopyOnWriteArrayList<>();

	public static HostCalls record() throws ReflectiveOperationException {
		HostCalls record = new HostCalls();
		// The app's proxy is backed by an InvocationProxy. Its private target field holds the host
		// that receives the calls.
		InvocationProxy handler = (InvocationProxy) Proxy.getInvocationHandler(AppEnvironment.getProxyContext());
		Field target = InvocationProxy.class.getDeclaredField("target");
		target.setAccessible(true);
		Object host = target.get(handler);
		// The target is replaced by a recording proxy that forwards to the host it replaced.
		// Nothing here puts the old target back.
		target.set(handler, Proxy.newProxyInstance(HostActivity.class.getClassLoader(),
				new Class<?>[] { HostActivity.class }, (proxy, method, args) -> {
					// The name and its arguments go into two lists at the same index, and
					// firstArguments pairs them by that index.
					record.calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					// A call without arguments is stored as an empty array, never null.
					record.arguments.add(args == null ? new Object[0] : args);
					// An exception from the host arrives wrapped in an InvocationTargetException.
					return method.invoke(host, args);
				}));
		return record;
	}

	/** Whether the app made this call: "name" without arguments, or "name[argument, ...]" as they print. */
	public boolean made(String call) {
		return calls.contains(call);
	}

	/** The first argument of each call of this name, in order. */
	public List<Object> firstArguments(String name) {
		List<Object> found = new ArrayList<>();
		for (int i = 0; i < calls.size(); i++) {
			// This matches both forms that made() accepts, so a name that is only a prefix of
			// another call's name does not match it.
			if (calls.get(i).equals(name) || calls.get(i).startsWith(name + "[")) {
				found.add(arguments.get(i)[0]);
			}
		}
		return found;
	}

	@Override
	public String toString() {
		return calls.toString();
	}
}
