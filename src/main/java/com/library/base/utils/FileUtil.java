package com.library.base.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * A new, not yet existing file for the camera or the crop app to write into. It lives in the
     * external cache when there is one, so other apps can reach it through the FileProvider, and in
     * the internal cache otherwise; either way clearing the cache removes it.
     */
    public static File getTmpFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp keeps two photos taken in a row from overwriting each other.
        return new File(dir, "tmp_" + System.currentTimeMillis() + ".jpg");
    }
}
