package com.nordeno.zhangfubao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.nordeno.zhangfubao.AppEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompressor {
    protected int firstCode = 1000;
    protected int secondCode = 1001;

    protected int maxWidth = 480;
    protected int maxHeight = 480;
    protected int thumbWidth = 80;
    protected int quality = 80;
    protected Handler handler = new Handler();
    protected File outputFile;

    static public ImageCompressor create() {
        return new ImageCompressor();
    }

    /**
     * Rewrites the file from getFile in place as a JPEG at the set quality; failures show a toast
     * through the proxy context.
     */
    public void compress(String originFilename) {
        try {
            outputFile = FileStorage.getFile(originFilename);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
        } catch (Exception e) {
            AppEnvironment.getProxyContext().showToast("创建图片错误");
            return;
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        // Equal source and target densities mean the decoder does no density scaling.
        options.inDensity = DisplayMetrics.DENSITY_HIGH;
        options.inTargetDensity = DisplayMetrics.DENSITY_HIGH;
        Bitmap bitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);

        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
        } catch (Exception e) {
            AppEnvironment.getProxyContext().showToast("创建图片错误");
        }
    }

}
