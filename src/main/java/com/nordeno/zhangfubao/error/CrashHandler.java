/*
 * Catches uncaught exceptions, reports them and ends the process. The constructor installs the
 * instance as the default handler and keeps the previous one. uncaughtException calls handleCrash,
 * which logs the error, starts a CrashToastThread and sends the user id, version fields and stack
 * traces through DensityUtils.reportError. The process is then killed after a three-second pause.
 */
package com.nordeno.zhangfubao.error;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.DensityUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {
    private UncaughtExceptionHandler defaultHandler;

    private long userId;

    /**
     * Creating a second instance chains it to the first, which becomes its defaultHandler.
     */
    public CrashHandler(long userId) {
        this.userId = userId;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean handleCrash(Throwable ex) {
        // Only a null throwable returns false, which lets the earlier handler take over.
        if (ex == null)
            return false;

        Log.e("CrashHandler", "error", ex);
        new CrashToastThread(this).start();
        saveCrashInfo(ex);
        return true;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void saveCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        try {
            PackageManager pm = AppEnvironment.getProxyContext().getActivity().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppEnvironment.getProxyContext().getActivity().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            // If the package lookup fails, the header lines are skipped but the trace is still
            // reported; a null versionName is written as the text null.
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                sb.append("userid" + "=" + userId + "\n");
                sb.append("versionName" + "=" + versionName + "\n");
                sb.append("versionCode" + "=" + versionCode + "\n");
            }
        } catch (NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }

        Writer w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        ex.printStackTrace(pw);
        // Prints each nested cause's trace as well, following getCause until it returns null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();

        sb.append(w.toString());
        DensityUtils.reportError("zhangfubao severe crash problem",sb.toString());
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A true result from handleCrash, or having no earlier handler, ends the process here
        // instead of passing the error on.
        if (!handleCrash(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Gives the toast thread started in handleCrash time to show its message before
                // the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException exception) {
                Log.e("CrashHandler", "error : ", exception);
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
