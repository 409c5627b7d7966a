/*
 * Base fragment for the app. It keeps the host BaseActivity, inflates the subclass layout, binds
 * ButterKnife and sets up the toolbar for top-level fragments in a CommonActivity. A visibility
 * tracker merges lifecycle calls, setUserVisibleHint and onHiddenChanged into
 * onFragmentFirstVisible, onFragmentResume and onFragmentPause, forwards changes to child
 * BaseFragments and holds back "visible" while the parent is invisible. Camera, album and crop
 * flows request permissions through EasyPermissions, keep their target files in fields between
 * launch and onActivityResult, and hand the results to processImageData or processCropFile.
 * Helpers launch host activities carrying a fragment class name, show toasts, read resources and
 * supply RxJava retry and scheduler transformers.
 */
package com.library.base.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.base.R;
import com.library.base.activitys.BaseActivity;
import com.library.base.activitys.CommonActivity;
import com.library.base.activitys.FragmentActivity;
import com.library.base.utils.Crop;
import com.library.base.utils.FileUtil;
import com.library.base.utils.GetImagePath;
import com.library.base.utils.MediaStoreUtils;
import com.library.base.utils.MediaTypeEnum;
import com.library.base.utils.Select;
import com.trello.rxlifecycle2.components.support.RxFragment;

import es.dmoral.toasty.Toasty;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiPredicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public abstract class BaseFragment extends RxFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Holds the runtime subclass's simple name, not BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set in onViewCreated and cleared in onDestroyView. setUserVisibleHint dispatches only while
     * this is true.
     */
    protected boolean mIsViewCreated = false;
    /**
     * The last visibility that was dispatched. dispatchUserVisibleHint drops calls that would
     * repeat it.
     */
    public boolean mFragmentVisible = false;
    /**
     * Stays true until the first visible dispatch, and is reset in onDestroy so that
     * onFragmentFirstVisible fires once per instance lifetime.
     */
    private boolean mIsFirstVisible = true;

    public BaseActivity mActivity;

    @Deprecated
    public FragmentViewHolder mViewHolder;

    @Deprecated
    private Unbinder mUnBinder;

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used by the toast, permission and picker helpers. It is cleared in onDetach, so those
        // helpers need the fragment to be attached.
        mActivity = (BaseActivity) activity;
        if (mActivity == null) {
            throw new IllegalArgumentException("Activity必须为BaseActivity的子类");
        }
    }


    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @CallSuper
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(getContentLayoutResourceId(), container, false);
        onContentViewCreated(root);
        return root;
    }

    @UiThread
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before any dispatch, so hint changes from now on reach the visibility callbacks.
        mIsViewCreated = true;

        //兼容
        mViewHolder = new FragmentViewHolder(view);
        mUnBinder = ButterKnife.bind(this, view);

        //初始化toolbar
        if (getParentFragment() == null && mActivity instanceof CommonActivity) {
            // Only fragments without a parent configure the activity toolbar, so nested fragments
            // never overwrite the title.
            initTopBar((CommonActivity) mActivity);
        }

        // Replays the hint stored before the view existed. setUserVisibleHint calls made earlier
        // only reached super.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }

    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops later hint changes from dispatching to a destroyed view.
        mIsViewCreated = false;
        mUnBinder.unbind();
        mUnBinder = null;
        mViewHolder = null;
    }

    @LayoutRes
    public abstract int getContentLayoutResourceId();

    protected void onContentViewCreated(View view) {
        // override this function when you need something to do after onCreateView
    }

    protected String getTitle() {
        // Placeholder title shown until a subclass overrides getTitle.
        return "请输入标题";
    }

    protected void initTopBar(CommonActivity activity) {
        Toolbar toolbar = activity.getToolBar();
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> {
            // The back arrow routes through the activity's back handling instead of finishing it
            // directly.
            this.mActivity.onBackPressed();
        });
    }

    /**
     * 处理返回事件 true 处理返回事件 false 不处理
     */
    public boolean onBackPressed() {
        return false;
    }


    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the first visible dispatch, so the initial show still comes from
        // onViewCreated. Example: returning from another activity, onPause dispatched false, so
        // here mFragmentVisible is false and the fragment gets onFragmentResume again but not
        // onFragmentFirstVisible.
        if (!mIsFirstVisible && !isHidden() && !mFragmentVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }

    }


    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment has already dispatched false through onHiddenChanged, and the
        // duplicate check in dispatchUserVisibleHint ignores a second false.
        if (mFragmentVisible && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting these lets a reused instance report its first visibility again.
        mFragmentVisible = false;
        mIsFirstVisible = true;
    }

    /**
     * 这里和onCreateView的区别在于 fragment被隐藏或者显示的时候触发
     * 用于在初始化完毕后才触发fragment可见的行为
     */
    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only the stored hint changes. Each branch fires only when the
        // new hint differs from the dispatched state.
        if (mIsViewCreated) {
            if (isVisibleToUser && !mFragmentVisible) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && mFragmentVisible) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    //onCreateView和setUserVisibleHint 并无决定性的先后关系

    //同上，当调用add  show  hide 对fragment做隐藏或者显示操作的时候触发
    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called both by the framework for show and hide and by a parent's
        // dispatchChildVisibleState, where "not visible" arrives as hidden = true.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * Ordering matters here. On show, the fragment's own callbacks run before its children's, and
     * on hide the children pause first. Example: a parent hiding with one visible child produces
     * child onFragmentPause, then parent onFragmentPause. Showing again produces parent
     * onFragmentResume, then child onFragmentResume.
     */
    private void dispatchUserVisibleHint(boolean isVisibleToUser) {
        /**
         * 如果此Fragment的父类Fragment不可见，则不进行分发操作
         */
        if (isVisibleToUser && isParentInvisible()) {
            return;
        }

        /**
         * 当前可见状态，如果和传入的可见状态相同的话，不做处理
         */
        if (this.mFragmentVisible == isVisibleToUser) {
            // Repeated calls with the same state are no-ops, which lets lifecycle, hint and hidden
            // events overlap without double callbacks.
            return;
        }
        this.mFragmentVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * 判断父Fragment是否可见，只用判断一层
     */
    private boolean isParentInvisible() {
        // A parent that is not a BaseFragment, or no parent at all, counts as visible.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) parentFragment;
            return !fragment.isSupportVisible();
        }
        return false;
    }

    /**
     * 判断Fragment是否可见
     *
     * @param fragment
     */
    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * 返回Fragment是否可见
     */
    private boolean isSupportVisible() {
        return mFragmentVisible;
    }

    /**
     * 分发可见事件给所有子类
     */
    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = childFragmentManager.getFragments();
        if (!childFragments.isEmpty()) {
            // Each child's own dispatch drops repeated states, so a child that is already paused
            // is unaffected by a second "not visible".
            for (Fragment child : childFragments) {
                // Children hidden or without the hint are left alone; visibility is sent through
                // onHiddenChanged, so "not visible" is passed as hidden=true.
                // A restored child whose view is not created yet replays it from its onViewCreated.
                if (child instanceof BaseFragment && ((BaseFragment) child).mIsViewCreated && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).onHiddenChanged(!visible);
                }
            }
        }
    }

    /**
     * 当Fragment对用户可见时回调
     * 类似于 Activity#onResume()
     */
    public void onFragmentResume() {

    }

    /**
     * 当Fragment对用户不可见时回调
     * 类似于Activity#onPause()
     */
    public void onFragmentPause() {

    }

    /**
     * 当Fragment第一次对用户可见时回调
     */
    public void onFragmentFirstVisible() {

    }


    private static final int REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK = 898;
    private static final int REQUEST_CODE_CAMERA_PERMISSION_CHECK = 899;

    /**
     * Activity result codes consumed by onActivityResult. A subclass overriding it must call super
     * to keep these flows working.
     */
    public static final int REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO = 901;
    public static final int REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO = 902;
    public static final int REQUEST_CODE_CROP_FILE = 903;

    /**
     * Set by takePhoto on API 29+ only. It is the MediaStore target the camera writes to.
     */
    private Uri mImageUri;
    /**
     * Camera output file created in takePhoto. Each call replaces the previous one.
     */
    private File mCameraFile;
    /**
     * Crop output file created in cropPhoto and checked when REQUEST_CODE_CROP_FILE returns.
     */
    private File mCropFile;


    /**
     * 子类重写此方法 用于处理图像相关数据
     */
    protected void processImageData(File file) {
    }

    protected void processCropFile(File file) {
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = null;
            switch (requestCode) {
                //拍照返回
                case REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29+ the camera wrote to the MediaStore uri, so its content is
                        // copied into mCameraFile first. Older versions wrote straight to
                        // mCameraFile.
                        MediaStoreUtils.copyToPackage(mActivity, mImageUri, mCameraFile);
                    }
                    processImageData(mCameraFile);
                    break;
                }

                case REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO: {
                    // No returned data or uri means nothing was picked.
                    if (data == null || data.getData() == null) {
                        break;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imagePath = Select.processSelectedFile(mActivity, data);
                        if (imagePath == null) {
                            // A path that cannot be resolved ends handling without calling
                            // processImageData.
                            return;
                        }
                        processImageData(new File(imagePath));

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Below API 29 the picked content uri is resolved to a filesystem path
                            // by GetImagePath.
                            imagePath = GetImagePath.getPath(mActivity, data.getData());
                            processImageData(new File(imagePath));
                        } else {
                            imagePath = GetImagePath.getPath(mActivity, data.getData());
                            processImageData(new File(imagePath));
                        }
                    }
                    break;
                }
                case REQUEST_CODE_CROP_FILE: {
                    // processCropFile is only called when the output file exists.
                    if (mCropFile.exists()) {
                        processCropFile(mCropFile);
                    }
                    break;
                }
            }
        }

    }

    /**
     * 调用拍照的API跳转到系统相机拍照界面 并保存相应的图片数据Uri
     * 标注注解 在有权限时调用这个方法
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK)
    public void takePhoto() {
        String[] needPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If the permissions are missing they are requested instead, and @AfterPermissionGranted
        // re-runs takePhoto once all requested permissions are granted.
        if (EasyPermissions.hasPermissions(mActivity, needPermissions)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //创建一个临时文件存储的路径
            mCameraFile = FileUtil.getTmpFile(mActivity);
            //根据SDK 版本获取URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mImageUri = MediaStoreUtils.createImageUri(mActivity);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, getContext().getPackageName() + ".provider", mCameraFile));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                }
            }
            startActivityForResult(intent, REQUEST_CODE_OPEN_CAMERA_TAKE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要外部存储权限,和相机权限", REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    @AfterPermissionGranted(REQUEST_CODE_CAMERA_PERMISSION_CHECK)
    public void selectPhoto() {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // The album flow needs only storage read access.
        if (EasyPermissions.hasPermissions(mActivity, permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Select.newMediaSelect(this)
                        .mediaType(MediaTypeEnum.IMAGE)
                        .select(REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO);

            } else {
                Intent intent = new Intent();
                // On API 19+ the document picker is used, and older versions fall back to
                // GET_CONTENT. Both are limited to image types.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM_SELECT_PHOTO);

            }
        } else {
            EasyPermissions.requestPermissions(this,
                    "选择图片需要外部存储权限", REQUEST_CODE_CAMERA_PERMISSION_CHECK, permission);
        }

    }

    public void cropPhoto(File file) {
        // A null or missing file returns without launching anything, and mCropFile stays as it
        // was.
        if (file == null || !file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The crop output goes to the external cache as "<millis>crop.jpg", so each crop gets
            // a fresh file. The Crop helper is asked for a scaled 300x300 square result.
            mCropFile = new File(mActivity.getExternalCacheDir(), "" + System.currentTimeMillis() + "crop.jpg");
            Crop.newCrop(this)
                    .scale(true)
                    .size(300, 300)
                    .aspect(4, 4)
                    .crop(file, mCropFile, REQUEST_CODE_CROP_FILE);
        } else {
            Uri fromFile;
            // The source image uses a FileProvider uri on API 24+ and a plain file uri below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fromFile = FileProvider.getUriForFile(mActivity, getContext().getPackageName() + ".provider", file);
            } else {
                fromFile = Uri.fromFile(file);
            }
            Uri cropFileUri;
            mCropFile = FileUtil.getTmpFile(mActivity);

            // The system crop intent always writes to mCropFile through a file uri in
            // EXTRA_OUTPUT.
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cropFileUri = (Uri.fromFile(mCropFile));
                intent.setDataAndType(fromFile, "image/*");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
                intent.putExtra("noFaceDetection", false);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            } else {
                cropFileUri = (Uri.fromFile(mCropFile));
                // On API 19–23 the source uri is resolved to a real path and wrapped again as a
                // file uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String realPath = GetImagePath.getPath(getContext(), fromFile);
                    fromFile = Uri.fromFile(new File(realPath));
                    intent.setDataAndType(fromFile, "image/*");
                } else {
                    intent.setDataAndType(fromFile, "image/*");
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
            }


            // Requests a 1:1 crop scaled to 200x200 JPEG. return-data false means the image is
            // written to EXTRA_OUTPUT instead of being carried in the result intent.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CODE_CROP_FILE);

        }

    }

    /**
     * 使用EasyPermisson库进行权限请求的回调方法
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each denied request shows a settings dialog with a rationale matching that flow. Other
        // request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION_CHECK:
                new AppSettingsDialog.Builder(this)
                        .setRationale("拍照需要相机和存储权限")
                        .setTitle("缺少权限")
                        .build().show();
                break;
            case REQUEST_CODE_CAMERA_PERMISSION_CHECK:
                new AppSettingsDialog.Builder(this)
                        .setRationale("选择图片需要存储权限")
                        .setTitle("缺少权限")
                        .build().show();
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // final so subclasses cannot bypass EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-invokes the annotated methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 启动 宿主 activity
     *
     * @param activityClass
     * @param fragmentClass
     * @param bundle
     * @param resultCode
     */
    public void startActivity(Class<? extends FragmentActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle, int resultCode) {
        // The caller's bundle is modified in place, and a new one is made when none is given.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The host activity reads the fragment to load from this key.
        bundle.putString("fragment_class_name", fragmentClass.getName());
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtras(bundle);
        // -1 means no result is expected. Any other value is used as the request code. Example:
        // startActivity(Foo.class) goes to CommonActivity with a new bundle and -1, so it ends in
        // plain startActivity.
        if (resultCode != -1) {
            startActivityForResult(intent, resultCode);
        } else {
            startActivity(intent);
        }
    }

    public void startActivity(Class<? extends FragmentActivity> activityClass, Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        startActivity(activityClass, fragmentClass, bundle, -1);
    }

    public void startActivity(Class<? extends FragmentActivity> activityClass, Class<? extends BaseFragment> fragmentClass, int resultCode) {
        startActivity(activityClass, fragmentClass, null, resultCode);
    }

    public void startActivity(Class<? extends FragmentActivity> activityClass, Class<? extends BaseFragment> fragmentClass) {
        startActivity(activityClass, fragmentClass, null);
    }

    /**
     * 以 CommonActivity 为宿主启动 fragment
     *
     * @param fragmentClass 要加载的fragment
     * @param bundle        argument
     * @param resultCode
     */

    public void startActivity(Class<? extends BaseFragment> fragmentClass, Bundle bundle, int resultCode) {
        startActivity(CommonActivity.class, fragmentClass, bundle, resultCode);
    }

    public void startActivity(Class<? extends BaseFragment> fragmentClass, int resultCode) {
        startActivity(CommonActivity.class, fragmentClass, null, resultCode);
    }

    public void startActivity(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        startActivity(fragmentClass, bundle, -1);
    }

    public void startActivity(Class<? extends BaseFragment> fragmentClass) {
        startActivity(fragmentClass, (Bundle) null, -1);
    }

    public void showToast(CharSequence message) {
        // Toasts use mActivity, so they need the fragment to be attached.
        Toasty.normal(mActivity, message).show();
    }

    public void showInfoToast(CharSequence message) {
        Toasty.info(mActivity, message).show();
    }


    public void showErrorToast(CharSequence message) {
        Toasty.error(mActivity, message).show();
    }


    public void showWarningToast(CharSequence message) {
        Toasty.warning(mActivity, message).show();
    }

    public int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public ColorStateList getColorStateList(@ColorRes int colorResId) {
        return ContextCompat.getColorStateList(getContext(), colorResId);
    }

    public Drawable getDrawable(@DrawableRes int drawableResId) {
        // Resolves the drawable with the host activity's theme, so themed attributes in the
        // drawable apply. The fragment must be attached.
        return ResourcesCompat.getDrawable(getResources(), drawableResId, getActivity().getTheme());
    }

    public Drawable getDrawableForDensity(@DrawableRes int id, int density) {
        return ResourcesCompat.getDrawableForDensity(getResources(), id, density, getActivity().getTheme());
    }

    public int getInteger(@IntegerRes int resId) {
        return getResources().getInteger(resId);
    }

    public float getDimension(@DimenRes int resId) {
        return getResources().getDimension(resId);
    }

    public int getDimensionPixelOffset(@DimenRes int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    public int getDimensionPixelSize(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public boolean getBoolean(@BoolRes int id) {
        return getResources().getBoolean(id);
    }

    public int[] getIntArray(@ArrayRes int id) {
        return getResources().getIntArray(id);
    }

    public Movie getMovie(@RawRes int resId) {
        return getResources().getMovie(resId);
    }

    /**
     * RxJava 超时重试函数  最多3次
     *
     * @return function
     */
    public static BiPredicate<Integer, Throwable> timeoutRetry() {
        // For use with retry(BiPredicate). Every error is logged as a warning. Only socket
        // timeouts are retried, and only while the count is below 3: counts 1 and 2 retry and 3
        // stops, so the source is subscribed at most three times.
        return (numberOfRetries, throwable) -> {
            Timber.w(throwable);
            return throwable instanceof SocketTimeoutException && numberOfRetries < 3;
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // For use with compose(): work runs on the io scheduler and results arrive on the Android
        // main thread.
        return (observable) -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
