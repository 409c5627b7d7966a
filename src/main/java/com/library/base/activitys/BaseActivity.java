/*
 * A base activity that sets up the content view and system bar helpers, then hands control to
 * subclasses through hooks. onCreate calls preOnCreate, inflates the layout from getContentViewId,
 * creates the SystemBarConfig and then calls init. Capture, gallery pick and crop each go through
 * startActivityForResult. Their results come back in onActivityResult, which sends files to
 * processImageData or processCropFile. The window helpers toggle flags that differ by API level:
 * 21+ uses system UI visibility bits and bar colours, 19–20 uses translucent window flags, and
 * older versions do nothing. The startActivity overloads open a FragmentActivity that hosts a
 * BaseFragment named by class.
 */
package com.library.base.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.CallSuper;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.library.base.fragments.BaseFragment;
import com.library.base.utils.FileUtil;
import com.library.base.utils.GetImagePath;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiPredicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Subclasses supply the layout and init, and may override the image hooks to receive captured,
 * picked or cropped files.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * The request codes 898–903 are all distinct, so onActivityResult and the permission callbacks
     * can tell each flow apart; REQUEST_CODE_CAMERA_PERMISSION_CHECK is the code selectPhoto uses
     * for its storage-permission request.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION_CHECK = 899;

    public static final int REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO = 901;

    public static final int REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO = 902;

    public static final int REQUEST_CODE_CROP_FILE = 903;

    private static final int REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK = 898;
    /**
     * Built in onCreate after setContentView, or lazily by getSystemBarConfig if that is called
     * first; CommonActivity reads this field directly when sizing its padding.
     */
    public SystemBarConfig mSystemBarConfig;
    static {
        // Below API 21 vector drawables are not native, so compat loading from resources is
        // switched on once per process.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so work that must precede the framework's own setup belongs
        // in this hook.
        preOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the crop output path saved by onSaveInstanceState, so a crop result can still
        // be found after the activity is recreated.
        if (savedInstanceState != null && savedInstanceState.getString("base_crop_file_path") != null) {
            mCropFile = new File(savedInstanceState.getString("base_crop_file_path"));
        }
        setContentView(getContentViewId());
        // Created before init so that subclasses can use the bar measurements in their own setup.
        if (mSystemBarConfig == null) {
            mSystemBarConfig = new SystemBarConfig(this);
        }
        init(savedInstanceState);
    }

    /**
     * Double-checked creation covers callers that reach this before onCreate has built the config.
     */
    public SystemBarConfig getSystemBarConfig() {
        if (mSystemBarConfig == null) {
            synchronized (this) {
                if (mSystemBarConfig == null) {
                    mSystemBarConfig = new SystemBarConfig(this);
                }
            }
        }
        return mSystemBarConfig;
    }

    public boolean isWindowTransparent() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // Both layout bits must be set; if only LAYOUT_STABLE is present, the masked value
            // differs from the mask and the result is false.
            int mCheckSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            return (window.getDecorView().getSystemUiVisibility() & mCheckSystemUiVisibility) == mCheckSystemUiVisibility;
        } else if (Build.VERSION.SDK_INT >= 19) {
            int mCheckSystemUiVisibility = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            return (window.getAttributes().flags & mCheckSystemUiVisibility) == mCheckSystemUiVisibility;
        } else return false;
    }

    public void setTransparentForWindow() {
        // On 21+ the translucent flags are cleared because they would override the status bar
        // colour; the content is laid out under the bar, and the bar is drawn transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏透明
     */
    private void setStatusBarTransparent() {
        // Writes the hidden DecorView semi-transparent colour field by reflection; any failure is
        // swallowed and leaves the bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            }
        }
    }

    public void clearTransparentForWindow() {
        // Drops the layout-under-status-bar bits so content returns below the bar; the bar colour
        // stays transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public boolean isWindowTransparentAndNavigation() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            int mCheckSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | //
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            return (window.getDecorView().getSystemUiVisibility() & mCheckSystemUiVisibility) == mCheckSystemUiVisibility;
        } else if (Build.VERSION.SDK_INT >= 19) {
            int mCheckSystemUiVisibility = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            return (window.getAttributes().flags & mCheckSystemUiVisibility) == mCheckSystemUiVisibility;
        } else return false;
    }

    public void setTransparentForWindowAndNavigation() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void clearTransparentForWindowAndNavigation() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void hideNavigationBarStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flags replace the current visibility rather than being OR-ed in, so any earlier
            // bits are lost; with sticky immersive mode, a swipe shows the bars only for a short
            // time.
            int uiOptions =
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }

    }

    public boolean hasDisplayCutout() {
        // getRootWindowInsets exists only from API 23; cutout data needs API 28, and a null inset
        // (for example before the view is attached) counts as no cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View rootView = getWindow().getDecorView();
        WindowInsets rootWindowInsets = rootView.getRootWindowInsets();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && null != rootWindowInsets) {
            DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
            // A cutout counts only when there is at least one bounding rect and it pushes the top
            // safe inset below zero height; a side-only cutout returns false.
            if (null != displayCutout //
                    && null != displayCutout.getBoundingRects()//
                    && displayCutout.getBoundingRects().size() > 0//
                    && displayCutout.getSafeInsetTop() > 0) {
                return true;
            }
        }
        return false;
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are dispatched; cancelled ones skip to the forwarding step
        // below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO:
                    // The camera wrote into mCameraFile through EXTRA_OUTPUT, so the result intent
                    // is not read.
                    processImageData(mCameraFile);
                    break;
                case REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO:
                    // A missing URI returns at once, which also skips the reflective forwarding at
                    // the end of this method.
                    if (data != null && data.getData() != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The content URI is resolved to a file-system path by GetImagePath
                            // before being wrapped in a File.
                            String real_path = GetImagePath.getPath(this, data.getData());
                            File image_file = new File(real_path);
                            processImageData(image_file);
                        } else {
                            String real_path = GetImagePath.getPath(this, data.getData());
                            File imageFile = new File(real_path);
                            processImageData(imageFile);
                        }
                    } else {
                        return;
                    }
                    break;
                case REQUEST_CODE_CROP_FILE:
                    // 裁剪拍照的文件
                    if (mCropFile.exists()) processCropFile(mCropFile);
                    break;
            }
        }
        // Every result, including non-OK ones, is passed to the share API class named here, if it
        // can be loaded by reflection; failures are logged at verbose level and ignored.
        try {
            ReflectUtils.reflect("com.umeng.socialize.UMShareAPI") //
                    .method("get", this) //
                    .method("onActivityResult", requestCode, resultCode, data);
        } catch (Exception e) {
            Timber.v(e);
        }
    }

    /**
     * Set by takePhoto just before launching the camera and read back when
     * REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO returns.
     */
    private File mCameraFile;

    protected void preOnCreate(Bundle savedInstanceState) {

    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getContentViewId();

    /**
     * Receives the captured or picked image; the default ignores it.
     */
    protected void processImageData(File file) {
    }

    protected void processCropFile(File cropFile) {
    }


    /**
     * The annotation links this method to REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK, so
     * EasyPermissions can run it again once that request is granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK)
    public void takePhoto() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            mCameraFile = FileUtil.getTmpFile(this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri_f_intent = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".provider", mCameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_f_intent);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            }
            startActivityForResult(intent, REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO);
        } else {
            // Ask for permissions
            EasyPermissions.requestPermissions(this, "拍照需要外部存储权限,和相机权限", REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    @AfterPermissionGranted(REQUEST_CODE_CAMERA_PERMISSION_CHECK)
    public void selectPhoto() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            Intent intent = new Intent();
            // KitKat+ uses the document picker; older versions fall back to GET_CONTENT, both
            // filtered to image MIME types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "选择图片需要外部存储权限", REQUEST_CODE_CAMERA_PERMISSION_CHECK, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Output target of the most recent cropPhoto call; it is replaced on every call and persisted
     * across recreation.
     */
    private File mCropFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCropFile != null) {
            outState.putString("base_crop_file_path", mCropFile.getAbsolutePath());
        }
    }

    public void cropPhoto(File file) {
        // A null or missing source returns silently, and no result ever arrives.
        if (file == null || file.exists() == false) {
            return;
        }
        Uri inputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The input goes through FileProvider on 24+ for the same URI-exposure reason as
            // takePhoto.
            inputUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".provider", file);
        } else {
            inputUri = Uri.fromFile(file);
        }

        mCropFile = FileUtil.getTmpFile(this);
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = Uri.fromFile(mCropFile);
            intent.setDataAndType(inputUri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("noFaceDetection", false);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            outputUri = Uri.fromFile(mCropFile);
            // On 19–23 the input URI is resolved to a real path and passed as a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String real_path = GetImagePath.getPath(this, inputUri);
                intent.setDataAndType(Uri.fromFile(new File(real_path)), "image/*");
            } else {
                intent.setDataAndType(inputUri, "image/*");
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        }
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, REQUEST_CODE_CROP_FILE);
    }

    /**
     * Intended for Observable.retry(BiPredicate), whose count starts at 1: a timeout at count 1 or
     * 2 returns true and resubscribes, count 3 returns false. So there are at most two retries,
     * and other errors are logged but never retried.
     */
    public static BiPredicate<Integer, Throwable> timeoutRetry() {
        return (integer, throwable) -> {
            Timber.w(throwable);
            return throwable instanceof SocketTimeoutException && integer < 3;
        };
    }

    /**
     * Apply with compose(): upstream work subscribes on the IO pool and emissions are delivered on
     * the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void startActivity(Class<? extends FragmentActivity> cls, Class<? extends BaseFragment> fragmentClz, @Nullable Bundle bundle, int requestCode) {
        // The caller's bundle is reused and gains the fragment class name, which FragmentActivity
        // reads to choose what to instantiate.
        if (bundle == null) bundle = new Bundle();
        bundle.putString(FragmentActivity.FRAGMENT_CLASS_NAME, fragmentClz.getName());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(BaseActivity.this, cls);
        // A request code of -1 means no result is expected, and a plain startActivity is used.
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    public void startActivity(Class<? extends FragmentActivity> cls, Class<? extends BaseFragment> fragmentClz, @Nullable Bundle bundle) {
        startActivity(cls, fragmentClz, bundle, -1);
    }

    public void startActivity(Class<? extends FragmentActivity> cls, Class<? extends BaseFragment> fragmentClz) {
        startActivity(cls, fragmentClz, null);
    }

    /**
     * The overloads without an activity class host the fragment in CommonActivity.
     */
    public void startActivity(Class<? extends BaseFragment> fragmentClz, @Nullable Bundle bundle, int requestCode) {
        startActivity(CommonActivity.class, fragmentClz, bundle, requestCode);
    }

    public void startActivity(Class<? extends BaseFragment> fragmentClz, @Nullable Bundle bundle) {
        startActivity(fragmentClz, bundle, -1);
    }

    public void startActivity(Class<? extends BaseFragment> fragmentClz) {
        startActivity(fragmentClz, null, -1);
    }

    /**
     * The drawable is resolved against this activity's theme, so themed attributes in it apply.
     */
    public Drawable getDrawableForDensity(@DrawableRes int id, int density) {
        return ResourcesCompat.getDrawableForDensity(getResources(), id, density, getTheme());
    }

    public int getInteger(@IntegerRes int id) {
        return getResources().getInteger(id);
    }

    public float getDimension(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    public int getDimensionPixelOffset(@DimenRes int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    public int getDimensionPixelSize(@DimenRes int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public boolean getBoolean(@BoolRes int id) {
        return getResources().getBoolean(id);
    }

    public int[] getIntArray(@ArrayRes int id) {
        return getResources().getIntArray(id);
    }

    public Movie getMovie(@RawRes int id) {
        return getResources().getMovie(id);
    }
}
