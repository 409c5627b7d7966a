/*
 * Builds a system picker request for images, video, audio or any file, launched from either an
 * Activity or a Fragment, and turns the picker's result Intent into a local file path. A caller
 * creates an instance with newMediaSelect, may set mediaType (IMAGE by default), then calls select
 * with a request code; the result reaches the host's onActivityResult under that code. The static
 * processSelectedFile takes that result: on Android Q and later it copies the picked content into
 * the external cache and returns the copy's path, and otherwise it resolves the path through
 * GetImagePath.
 */
package com.library.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 选择图片工具类, 兼容Android Q分区存储特性
 * @see MediaStoreUtils
 * @see GetImagePath
 */
public class Select {

    /**
     * Exactly one of the two hosts is non-null, set by whichever private constructor was used.
     */
    private final Activity mActivity;
    private final Fragment mFragment;

    private MediaTypeEnum mTypeEnum = MediaTypeEnum.IMAGE;

    private Select(Activity activity) {
        this.mActivity = activity;
        this.mFragment = null;
    }

    private Select(Fragment fragment) {
        this.mFragment = fragment;
        this.mActivity = null;
    }

    public static Select newMediaSelect(Activity activity) {
        return new Select(activity);
    }

    public static Select newMediaSelect(Fragment fragment) {
        return new Select(fragment);
    }

    public Select mediaType(MediaTypeEnum type) {
        this.mTypeEnum = type;
        return this;
    }

    /**
     * <h3>选择媒体资源, 圖/像, 视频, 音频</h3>
     * @param requestCode 请求code 在返回后区分
     *
     * @see MediaStoreUtils
     */
    public void select(int requestCode) {
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT is used from KitKat on; older releases use ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        switch (mTypeEnum) {
            case VIDEO:
                intent.setType("video/*");
                break;
            case IMAGE:
                intent.setType("image/*");
                break;
            case AUDIO:
                intent.setType("audio/*");
                break;
            case UNKNOWN:
                intent.setType("*/*");
                break;
            default:
                break;
        }
        // A Fragment host is checked first, so the result goes to that Fragment's onActivityResult
        // rather than its Activity's.
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 在{@link android.os.Build.VERSION_CODES#Q} 无法直接使用文件路径
     * <p>
     * 所以需要将文件从URI拷贝到应用包路径下
     * </p>
     * @param context 上下文
     * @param data 选择文件的intent
     *
     * @see Select#select(int)
     * @see MediaStoreUtils#copyToPackage
     */
    public static String processSelectedFile(Context context, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (data == null || data.getData() == null) {
                return null;
            }
            // The copy is always named with the current millisecond time and a .jpg extension,
            // whatever media type was picked.
            File file = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            if (MediaStoreUtils.copyToPackage(context, data.getData(), file)) {
                return file.getAbsolutePath();
            }
        }
        // This also runs when the copy fails on Q and later. A null data returns null here too.
        if (data == null) {
            return null;
        }
        return GetImagePath.getPath(context, data.getData());
    }
}
