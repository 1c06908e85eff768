package com.nordeno.zhangfubao.util;

import android.content.Context;
import android.os.Environment;

import com.nordeno.zhangfubao.application.ZhangFuBaoApplication;

import java.io.File;

public class FileStorage {

    /**
     * Captured once when the class loads, so the application must already exist by then.
     */
    private static Context context = ZhangFuBaoApplication.getApplication();

    private static File externalStorage;
    private static File appDir;
    private static File imageDir;
    private static File soundDir;

    public FileStorage() {
        isExternalStorageReady();
    }

    /**
     * Falls back to an app-private file when external storage is not mounted; otherwise the file
     * goes under the image directory.
     */
    public static File getFile(String filename) {
        File file = null;
        if (!isExternalStorageReady()) {
            file = context.getFileStreamPath(filename);
        } else {
            file = new File(imageDir, filename);
        }
        return file;
    }


    /**
     * Returns null when storage is not mounted; otherwise it creates the parent directory first.
     */
    public static File getExternalFile(String filename) {
        File file = null;
        if (!isExternalStorageReady()) {
            file = null;
        } else {
            file = new File(externalStorage, ".com.nordeno.zhangfubao/" + filename);
            File fileDir = file.getParentFile();
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        return file;
    }

    /**
     * Built and created even when storage is unmounted; the mkdirs result is not checked.
     */
    public static File getAppDir() {
        if (appDir == null) {
            appDir = new File(Environment.getExternalStorageDirectory(), "/.com.nordeno.zhangfubao");
        }

        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * Null does nothing, and only files are removed, so every directory, including the one passed
     * in, stays in place.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (null != fileOrDirectory) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            } else {
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * Besides reporting the state, this caches the storage root, but only while mounted, so it
     * keeps the last mounted value. It also creates the app, image and sound directories on every
     * path.
     */
    public static boolean isExternalStorageReady() {
        boolean result = false;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            result = true;
            externalStorage = Environment.getExternalStorageDirectory();
        }
        if (appDir == null) {
            appDir = getAppDir();
        }
        if (imageDir == null) {
            imageDir = getImageDir();
        }
        if (soundDir == null) {
            soundDir = getSoundDir();
        }
        return result;
    }


    public static File getImageDir() {
        if (imageDir == null) {
            imageDir = new File(getAppDir(), "/image/");
        }

        if (!imageDir.exists()) {
            imageDir.mkdirs();
            // The .nomedia marker goes into the app directory, not the image directory, and only
            // when the subdirectory is first created.
            File nomedia = new File(getAppDir(), ".nomedia");
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageDir;
    }

    public static File getSoundDir() {
        if (soundDir == null) {
            soundDir = new File(getAppDir(), "/sound/");
        }

        if (!soundDir.exists()) {
            soundDir.mkdirs();
            File nomedia = new File(getAppDir(), ".nomedia");
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return soundDir;
    }

}
