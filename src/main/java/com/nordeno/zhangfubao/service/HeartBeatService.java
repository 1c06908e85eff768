/*
 * Runs a worker thread that wakes once a second while the service lives. When MainActivity is
 * active and a user is logged in, it logs in again with the stored credentials once more than 15
 * minutes have passed since AppEnvironment.lastTimestamp. onDestroy clears the flag, and the loop
 * ends within about a second.
 */
package com.nordeno.zhangfubao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.activity.MainActivity;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.error.ServiceException;

public class HeartBeatService extends Service implements Runnable {

	/** Volatile: the worker thread must see onDestroy clear it. */
	private volatile boolean running = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		new Thread(this).start();
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {
		// The loop checks once a second whether a beat is due.
		while (running) {
			if (MainActivity.isActive && Globals.loggedIn) {
				// 每15分钟发送一次心跳
				if (System.currentTimeMillis() - AppEnvironment.lastTimestamp > 15 * 60 * 1000) {

					try {
						// The timestamp advances only when disabledValue is 0. A refused login or
						// a ServiceException leaves it unchanged, so the attempt repeats on the
						// next one-second tick.
						if (WealthApi.getInstance().login(Globals.user.username, Globals.user.password).disabledValue == 0) {
							AppEnvironment.lastTimestamp = System.currentTimeMillis();
						}
					} catch (ServiceException e) {
						e.printStackTrace();
					}

				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the thread even while running is still true.
				return;
			}
		}
	}

}
