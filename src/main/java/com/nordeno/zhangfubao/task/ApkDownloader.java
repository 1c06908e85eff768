package com.nordeno.zhangfubao.task;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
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
 * opens the installer on it. A failed download (a dropped connection, a server error) is tried again
 * after a pause, up to ATTEMPTS times.
 */
public class ApkDownloader extends Thread {
    private static final int ATTEMPTS = 3;
    private static final long RETRY_DELAY = 1000;

    private final String url;

    public ApkDownloader(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        File file = null;
        // The loop ends at the first success, because file is then non-null. With 3 attempts, at
        // most two pauses of 1000 ms are spent sleeping.
        for (int attempt = 1; file == null && attempt <= ATTEMPTS; attempt++) {
            try {
                file = download();
            } catch (Exception e) {
                Log.e("ApkDownloader", "download failed (" + attempt + "/" + ATTEMPTS + "): " + url, e);
                // There is no pause after the last attempt.
                if (attempt < ATTEMPTS) {
                    SystemClock.sleep(RETRY_DELAY);
                }
            }
        }
        // When every attempt fails, only the logs remain and no installer opens.
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // The context is not an Activity, so the installer must start in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnvironment.getProxyContext().getContext().startActivity(intent);
        }
    }

    private File download() throws Exception {
        URLConnection conn = new URL(url).openConnection();
        // The length is -1 when the server does not send it. No percent is stored then.
        int total = conn.getContentLength();
        // The file name is fixed, so each attempt overwrites the previous file and starts from
        // zero.
        File file = new File(FileStorage.getAppDir(), "zhangfubao.apk");
        InputStream in = conn.getInputStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024 * 4];
            int done = 0;
            int c;
            while ((c = in.read(buffer)) > 0) {
                out.write(buffer, 0, c);
                done += c;
                if (total > 0) {
                    // For example, 2048 bytes done of 8192 stores 25.
                    PrefsHelper.setDownloadPercent(done * 100 / total);
                }
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
