package com.nordeno.zhangfubao.ui;

import com.nordeno.zhangfubao.AppEnvironment;

/**
 * Inactivity timer: reset when a page closes, restarting the idle time HeartBeatService measures.
 */
public class IdleTimer {
	/**
	 * Stores wall-clock milliseconds, so changing the device clock shifts any later difference
	 * taken from it.
	 */
	public void reset() {
		AppEnvironment.lastTimestamp = System.currentTimeMillis();
	}
}
