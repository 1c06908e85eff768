/*
 * Prepares its own Looper so it can show the crash toast through the host while the crashing
 * thread sleeps, then loops until the process is killed.
 */
package com.nordeno.zhangfubao.error;

import android.os.Looper;

import com.nordeno.zhangfubao.AppEnvironment;

class CrashToastThread extends Thread {
    final CrashHandler handler;

    CrashToastThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        AppEnvironment.getProxyContext().showToast("很抱歉,程序出现异常,即将退出.");
        Looper.loop();
    }
}
