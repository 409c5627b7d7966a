// Stand-in for Matisse (not served by any registry here): only the members this project calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The picker's options, and {@link #forResult} to pick.
 *
 * <p>The stand-in opens no gallery screen: it stands for a user who picks one picture. It draws a
 * small PNG into the app's cache, runs the filters on it, and hands its path back to the
 * fragment's onActivityResult, on the main thread after forResult returns, as a picker's result
 * arrives. It can draw pictures only, so a choice of videos alone ends as if the user went back
 * without picking (RESULT_CANCELED). The grid's options (size, scale, count badges, engine,
 * orientation) have no effect, since no grid is shown.
 */
public final class SelectionCreator {

    /** The side of the picture drawn, in pixels. */
    private static final int PICTURE_SIZE = 320;

    private final Fragment mFragment;
    private final Set<MimeType> mMimeTypes;
    private final List<Filter> mFilters = new ArrayList<>();

    SelectionCreator(Fragment fragment, Set<MimeType> mimeTypes) {
        mFragment = fragment;
        mMimeTypes = mimeTypes;
    }

    /** No effect: the stand-in offers only the chosen kinds anyway. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** No effect: no grid is shown. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** No effect: the stand-in picks one file, which any limit allows. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    /** No effect: no grid is shown. */
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    /** No effect: no screen is opened. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** No effect: no grid is shown. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** No effect: no grid is shown. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Picks, and hands the result to the fragment's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Context context = mFragment.requireContext();
        ArrayList<String> paths = new ArrayList<>();
        // Only a set holding PNG gets a picture. JPEG or GIF alone ends as cancelled, though
        // Matisse would offer such files.
        if (mMimeTypes.contains(MimeType.PNG)) {
            File picture = drawPicture(context);
            if (picture != null) {
                String rejection = firstRejection(context, picture);
                if (rejection == null) {
                    paths.add(picture.getPath());
                } else {
                    Toast.makeText(context, rejection, Toast.LENGTH_SHORT).show();
                }
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        int resultCode = paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mFragment.isAdded()) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    private String firstRejection(Context context, File file) {
        for (Filter filter : mFilters) {
            String rejection = filter.filter(context, file);
            if (rejection != null) {
                return rejection;
            }
        }
        return null;
    }

    /** A new picture file in the cache's matisse folder, or null when it can't be written. */
    private static File drawPicture(Context context) {
        // Each call gives a new file in the app's cache, where Matisse hands back the paths of the
        // files the user picked.
        File dir = new File(context.getCacheDir(), "matisse");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File file = File.createTempFile("picked", ".png", dir);
            writePng(file, PICTURE_SIZE, PICTURE_SIZE);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes an RGB PNG of a colour gradient. Encoded here rather than through Bitmap.compress so
     * that the file is a real PNG whatever the graphics in use.
     */
    private static void writePng(File file, int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0); // no filter on this row
                for (int x = 0; x < width; x++) {
                    deflater.write(x * 255 / width);
                    deflater.write(y * 255 / height);
                    deflater.write(160);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(width);
        headerData.writeInt(height);
        headerData.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter, no interlace

        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            writeChunk(out, "IHDR", header.toByteArray());
            writeChunk(out, "IDAT", pixels.toByteArray());
            writeChunk(out, "IEND", new byte[0]);
        }
    }

    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
