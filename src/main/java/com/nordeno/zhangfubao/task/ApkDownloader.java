package com.nordeno.zhangfubao.task;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the new APK into the app directory, keeping the percent done in the preferences, then
 * opens the installer on it.
 */
public class ApkDownloader extends Thread {
    private final String url;

    public ApkDownloader(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URLConnection conn = new URL(url).openConnection();
            int total = conn.getContentLength();
            File file = new File(FileStorage.getAppDir(), "zhangfubao.apk");
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 4];
            int done = 0;
            int c;
            while ((c = in.read(buffer)) > 0) {
                out.write(buffer, 0, c);
                done += c;
                if (total > 0) {
                    PrefsHelper.setDownloadPercent(done * 100 / total);
                }
            }
            in.close();
            out.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnvironment.getProxyContext().getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e("ApkDownloader", "download failed: " + url, e);
        }
    }
}
