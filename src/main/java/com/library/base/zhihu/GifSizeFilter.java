package com.library.base.zhihu;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 选图时限制GIF的尺寸和大小: GIF会原样上传, 太小的看不清, 太大的上传太慢
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    /**
     * @return why the GIF cannot be picked, or null when it can and for every other kind of file
     */
    @Override
    public String filter(Context context, File file) {
        if (!isGif(file)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the header is decoded for the dimensions. On a decode error, outWidth and outHeight
        // are -1, below any positive minimum.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth < mMinWidth || bounds.outHeight < mMinHeight || file.length() > mMaxSize) {
            // Bytes to megabytes with one decimal, e.g. 5242880 gives "5.0". Locale.US keeps the
            // decimal point a dot.
            String maxSize = String.format(Locale.US, "%.1f", mMaxSize / 1024f / 1024f);
            return "GIF图片不能小于" + mMinWidth + "x" + mMinHeight + "像素, 且不能大于" + maxSize + "M";
        }
        return null;
    }

    /**
     * Every GIF starts with "GIF87a" or "GIF89a"; the content decides, not the file's name.
     */
    private static boolean isGif(File file) {
        byte[] header = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            // "GIF8" covers both versions. A file shorter than 4 bytes, or one that cannot be
            // read, counts as not a GIF and passes the filter.
            return in.read(header) == 4 && "GIF8".equals(new String(header, StandardCharsets.US_ASCII));
        } catch (IOException e) {
            return false;
        }
    }
}
