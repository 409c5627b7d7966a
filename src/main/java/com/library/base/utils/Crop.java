package com.library.base.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 图片裁剪工具类, 兼容Android Q分区存储特性
 * <p>
 * Both files are handed to the system crop app as FileProvider URIs with read and write grants,
 * since from Q on it can open neither a path nor a file URI of this app.
 * </p>
 */
public class Crop {

    private final Fragment mFragment;
    private boolean mScale;
    private int mOutputX;
    private int mOutputY;
    private int mAspectX;
    private int mAspectY;

    private Crop(Fragment fragment) {
        this.mFragment = fragment;
    }

    public static Crop newCrop(Fragment fragment) {
        return new Crop(fragment);
    }

    public Crop scale(boolean scale) {
        this.mScale = scale;
        return this;
    }

    /**
     * 输出图片的宽高(像素)
     */
    public Crop size(int outputX, int outputY) {
        this.mOutputX = outputX;
        this.mOutputY = outputY;
        return this;
    }

    /**
     * 裁剪框的宽高比
     */
    public Crop aspect(int aspectX, int aspectY) {
        this.mAspectX = aspectX;
        this.mAspectY = aspectY;
        return this;
    }

    /**
     * Starts the crop app from the fragment, so the result arrives in its onActivityResult under
     * requestCode; the cropped JPEG is written to output.
     */
    public void crop(File input, File output, int requestCode) {
        Context context = mFragment.requireContext();
        String authority = context.getPackageName() + ".provider";
        Uri inputUri = FileProvider.getUriForFile(context, authority, input);
        Uri outputUri = FileProvider.getUriForFile(context, authority, output);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", mScale);
        intent.putExtra("scaleUpIfNeeded", mScale);
        if (mAspectX > 0 && mAspectY > 0) {
            intent.putExtra("aspectX", mAspectX);
            intent.putExtra("aspectY", mAspectY);
        }
        if (mOutputX > 0 && mOutputY > 0) {
            intent.putExtra("outputX", mOutputX);
            intent.putExtra("outputY", mOutputY);
        }
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // A grant covers only the data URI and the clip data, not URIs in extras, so the output
        // URI goes into the clip data as well.
        ClipData clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri);
        clipData.addItem(new ClipData.Item(inputUri));
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mFragment.startActivityForResult(intent, requestCode);
    }
}
