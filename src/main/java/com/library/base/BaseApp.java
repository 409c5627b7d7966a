package com.library.base;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * 应用基类
 */
public class BaseApp extends Application {

    /**
     * utilcode's helpers (KeyboardUtils, AppUtils and the others the screens call) need the
     * application; no manifest merge registers their own initializer here, so it is handed over
     * at start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first: saveImageToAlbum and the screens reach the context through
        // Utils.getApp().
        Utils.init(this);
    }

    /**
     * 保存网络图片到相册
     * <p>
     * Downloads through Glide's cache off the main thread and copies the file into the shared
     * Pictures collection, where the gallery shows it; a toast tells how it went. The caller is
     * expected to hold the storage permission on versions before Q.
     * </p>
     */
    public static void saveImageToAlbum(String url) {
        Context context = Utils.getApp();
        Observable.fromCallable(() -> {
                    // Blocks until Glide has the file, which is why the callable runs on the io
                    // scheduler.
                    File file = Glide.with(context).asFile().load(url).submit().get();
                    copyToAlbum(context, file);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> Toasty.info(context, "图片已保存到相册").show(), throwable -> {
                    Timber.e(throwable);
                    Toasty.error(context, "图片保存失败").show();
                });
    }

    private static void copyToAlbum(Context context, File file) throws Exception {
        // Glide's cache files have no extension; the name only has to be unique in the album.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // From Q, an app inserts its own images here without the storage permission.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null uri means nothing was created; throwing sends the failure to the error toast.
            if (uri == null) {
                throw new IllegalStateException("media store refused " + name);
            }
            // Both streams are closed even when copy throws.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                copy(in, out);
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdirs also returns false for a folder that exists already, so a real failure only
            // shows when the output file is opened.
            dir.mkdirs();
            File target = new File(dir, name);
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            // Before Q the gallery learns of a new file only through a scan.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        }
    }

    /**
     * The caller's try block closes the streams. The copy ends when read returns -1.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
