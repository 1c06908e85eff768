/*
 * Downloads a PDF from a URL into the app directory and opens it in an external viewer.
 * onPreExecute shows the loading dialog, and doInBackground passes the URL to download. download
 * returns 0 on success, or 1 with errorMessage set. onPostExecute then hands that code to
 * showResult on the main thread. A file already present under the same name is opened without
 * downloading it again.
 */
package com.nordeno.zhangfubao.task;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.FileStorage;
import com.nordeno.zhangfubao.ui.dialog.LoadingHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class PdfDownloadTask extends AsyncTask {

    protected String fileName;
    protected String errorMessage;
    private File file;

    protected Integer download(String... params) {
        try {
            byte[] buffer = new byte[1024 * 4];
            // The file name is the last path segment, e.g. a/b/report.pdf gives report.pdf. split
            // drops trailing empty strings, so a URL ending in a slash yields the segment before
            // it. Only an all-slash string gives an empty array and the REPORT.pdf fallback.
            String[] parts = params[0].split("/");
            if (parts.length > 0) {
                fileName = parts[parts.length - 1];
            } else {
                fileName = "REPORT.pdf";
            }

            // Names without a .pdf ending are rejected before any network access.
            if (!fileName.endsWith(".pdf")) {
                errorMessage = "获取网络文件失败";
                return 1;
            }

            file = new File(FileStorage.getAppDir(), fileName);
            // An existing file counts as already downloaded.
            if (file.exists()) {
                return 0;
            }
            URL url = new URL(params[0]);
            URLConnection conn = url.openConnection();
            InputStream in = conn.getInputStream();
            BufferedInputStream bin = new BufferedInputStream(in);
            FileOutputStream fout = new FileOutputStream(file);

            int c;
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((c = bin.read(buffer)) > 0) {
                fout.write(buffer, 0, c);
            }
            in.close();
            fout.close();
        } catch (Exception e) {
            Log.e("myApp", String.valueOf(e.getMessage()));
            // a download broken off midway leaves no part of the file, which would pass for the whole
            if (file != null) {
                file.delete();
            }
            errorMessage = "获取网络文件失败";
            return 1;
        }
        return 0;
    }

    protected void showResult(Integer result) {
        LoadingHandler.dismissLoading();
        // Only 0 and 1 are ever returned by download; the loading dialog is dismissed in either
        // case.
        switch (result) {
            case 0:
                Uri path = Uri.fromFile(file);
                // If no installed app handles application/pdf, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AppEnvironment.getProxyContext().getContext().startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AppEnvironment.getProxyContext().getContext(), "pdf文档加载失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                AppEnvironment.getProxyContext().showToast(errorMessage);
                break;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return download((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        LoadingHandler.showLoading(AppEnvironment.getProxyContext().getContext());
    }
}
