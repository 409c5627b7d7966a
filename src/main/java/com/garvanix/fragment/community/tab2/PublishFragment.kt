/*
 * Lets the user compose a post inside a community: pick images, or pick or record one video,
 * optionally choose a topic, and enter a title and content. Images and video exclude each other:
 * adding images clears videoFile and hides the video layout, and adding a video clears imageFiles
 * and hides the grid. On submit, any media is uploaded first through BeiJingApi.upload, and the
 * returned addresses are passed to CommunityApi.postArticle; on success the host activity gets
 * RESULT_OK and finishes. Pickers sit behind EasyPermissions checks, and their results come back
 * through onActivityResult, matched against the companion request codes.
 */
package com.garvanix.fragment.community.tab2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.getValue
import com.library.base.extension.infoToast
import com.library.base.extension.isBlank
import com.library.base.fragments.BaseFragment
import com.library.base.okhttp.ImageBody
import com.library.base.okhttp.MultipartRequestBody
import com.library.base.okhttp.Size
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.widget.NoScrollerGridView
import com.library.base.zhihu.GifSizeFilter
import com.library.base.zhihu.Glide4Engine
import com.orhanobut.dialogplus.DialogPlus
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.CommunityApi
import com.garvanix.bean.Community
import com.garvanix.bean.ImageData
import com.garvanix.bean.Model
import com.garvanix.bean.Topic
import com.garvanix.video.YuvRecordFragment
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class PublishFragment : BaseFragment() {
    override fun getTitle(): String {
        return "发帖"
    }

    /**
     * Request codes tell the results apart in onActivityResult and in the permission callbacks.
     * IS_ADMIN and DATA hold the same strings that onCreate and the topic bundle write as
     * literals, so changing one requires changing the other.
     */
    companion object {
        const val REQUEST_CODE_CHOOSE_IMAGE = 121
        const val REQUEST_CODE_CHOOSE_VIDEO = 122
        const val REQUEST_CODE_TAKE_VIDEO = 124
        const val REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION = 12
        const val REQUEST_CODE_STORAGE_AND_CAMERA_AND_AUTO_PERMISSION = 125
        const val IS_ADMIN = "is_admin"
        const val DATA = "data"
        const val REQUEST_CODE_CHOOSE_TOPIC = 123
    }

    /**
     * Read from the arguments in onCreate; its id is dereferenced with !! on the topic button and
     * in every submit branch, so the fragment must be started with a Community under "data".
     */
    private var community: Community? = null
    /**
     * Stays null until the topic screen returns one; it is passed as topic?.id, so a post can be
     * submitted without a topic.
     */
    private var topic: Topic? = null
    private var isAdmin: Boolean = false
    /**
     * Handed to ImageSelectAdapter; every change is followed by notifyDataSetChanged so the grid
     * redraws.
     */
    private val imageFiles: MutableList<ImageData> = mutableListOf()
    /**
     * Path of the attached video; non-null means a video is attached, and doSubmit then sends the
     * video and ignores any images.
     */
    private var videoFile: String? = null
    private var mGridViewAdapter: ImageSelectAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
        // A missing "data" argument leaves community null; if arguments itself is null, the
        // getBoolean call on the next line yields null and its !! throws.
        community = arguments?.getSerializable("data") as Community?
        isAdmin = this.getArguments()?.getBoolean("is_admin", false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridView = requireView().findViewById<NoScrollerGridView>(R.id.grid_view)
        // The adapter is given a limit of 9, the same count the image picker allows per selection.
        mGridViewAdapter = ImageSelectAdapter(mActivity, imageFiles, 9)
        gridView.adapter = mGridViewAdapter
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            // Positions below imageFiles.size are thumbnails and do nothing here; the cell after
            // them adds images. With 3 images, positions 0 to 2 are thumbnails and position 3
            // opens the source dialog.
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // 最后一格是添加图片的按钮
                if (position == imageFiles.size) {
                    doSelectImage()
                }
            }

        }

    }

    @OnClick(
        R.id.submit,
        R.id.select_image,
        R.id.select_video,
        R.id.select_topic,
        R.id.delete
    )
    /**
     * ButterKnife routes the five listed ids here; each branch only dispatches or resets state.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.select_image -> {
                doSelectImage()
            }
            R.id.delete -> {
                // Clearing the path is enough to make doSubmit skip the video branch. The grid is
                // not made visible here; it reappears only when images are added again.
                videoFile = null
                val layout = requireView().findViewById<RelativeLayout>(R.id.video_layout)
                layout.visibility = View.GONE
            }
            R.id.select_video -> {
                doSelectVideo()
            }
            R.id.submit -> {
                doSubmit()
            }
            R.id.select_topic -> {
                val bundle = Bundle()
                // The topic screen receives the community id under "data" plus the admin flag, and
                // its pick comes back under REQUEST_CODE_CHOOSE_TOPIC.
                bundle.putSerializable("data", community!!.id)
                bundle.putBoolean("is_admin", isAdmin)
                startActivity(
                    BackgroundActivity::class.java,
                    TopicFragment::class.java,
                    bundle,
                    REQUEST_CODE_CHOOSE_TOPIC
                )
            }
        }
    }

    /**
     * Picks one of three paths in priority order: video, then images, then text only. With no
     * images, no video and some typed content, only the last branch runs, posting title and
     * content alone.
     */
    private fun doSubmit() {
        // At least one of images, a non-blank video path, or non-blank content is required; a
        // title alone fails the check and shows the prompt toast.
        if (!imageFiles.isEmpty() || !videoFile.isNullOrBlank() || !requireView().findViewById<EditText>(
                R.id.content
            )
                .isBlank()
        ) {
            // A non-null videoFile takes priority over images and text.
            if (videoFile != null) {
                // The blocking dialog stays up during the upload-then-post chain and is dismissed
                // in both the success and the error callback.
                val dialog = BlockDialog.showDialog(mActivity)
                val file = File(videoFile!!)
                // The video is sent as a single "file" form part with content type video/mp4,
                // whatever the file's real format.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("video/mp4"), file)).build()
                val title = requireView().findViewById<EditText>(R.id.post_title).getValue()
                val content = requireView().findViewById<EditText>(R.id.content).getValue()
                // 上传视频，再用返回的地址发帖 (postType 2 is a video post)
                Api.create(BeiJingApi::class.java).upload(MultipartRequestBody(body))
                    .flatMap { Api.create(CommunityApi::class.java).postArticle(community!!.id, topic?.id, title, content, null, it.data, 2, null, null) }
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe({ model: Model<Any> ->
                        dialog.dismiss()
                        // A server-side failure shows the server's message and leaves the screen
                        // open, so the user can submit again.
                        if (!model.isSuccess()) {
                            infoToast(this, model.message)
                            return@subscribe
                        }
                        infoToast(this, "发布成功")
                        // RESULT_OK tells the opening screen that a post was created.
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    }) { throwable: Throwable? ->
                        Timber.e(throwable)
                        dialog.dismiss()
                        infoToast(this, "发布失败")
                    }
            } else if (imageFiles.size > 0) {
                val dialog = BlockDialog.showDialog(
                    mActivity
                )
                // Collects the upload addresses as a comma-separated list. For example, three
                // uploads returning a, b and c give "a,b,c", joined in the order the responses
                // arrive, which flatMap does not tie to the order of imageFiles.
                val builder = StringBuilder()
                // 逐个上传图片，拼接返回的地址后再发帖
                Observable.fromIterable(imageFiles)
                    .flatMap { file ->
                        val requestPart =
                            ImageBody.part("file", file.file!!, Size(2000, 2000))
                        // Each image becomes its own one-part multipart request, so n images cause
                        // n upload calls.
                        val body =
                            MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addPart(requestPart).build()
                        Api.create(BeiJingApi::class.java)
                            .upload(MultipartRequestBody(body))
                    }.compose(applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(
                        {
                            // The comma goes only between entries, never before the first one.
                            if (builder.isNotEmpty()) {
                                builder.append(",")
                            }
                            builder.append(it.data)
                        },
                        {
                            // The first failed upload ends the whole stream, so no post is made
                            // and addresses already gathered are dropped.
                            dialog.dismiss()
                            infoToast(this, "发布失败")
                        },
                        {
                            // onComplete runs only after every upload has emitted. The dialog is
                            // dismissed here, before the post request starts.
                            dialog.dismiss()
                            Timber.d("文件上传成功")
                            // builder.toString() fills the image-address argument, the video
                            // argument stays null, and post type 1 is used, unlike the 2 of the
                            // video branch.
                            Api.create(CommunityApi::class.java)
                                .postArticle(
                                    community!!.id,
                                    topic?.id,
                                    requireView().findViewById<EditText>(R.id.post_title)
                                        .getValue(),
                                    requireView().findViewById<EditText>(R.id.content)
                                        .getValue(),
                                    builder.toString(),
                                    null,
                                    1,
                                    null,
                                    null
                                )
                                .retry(timeoutRetry())
                                .compose(applySchedulers())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(
                                    { model: Model<Any> ->
                                        dialog.dismiss()
                                        if (!model.isSuccess()) {
                                            infoToast(this, model.message)
                                            return@subscribe
                                        }
                                        infoToast(this, "发布成功")
                                        mActivity.setResult(Activity.RESULT_OK)
                                        mActivity.finish()
                                    },
                                    { throwable: Throwable? ->
                                        Timber.e(
                                            throwable
                                        )
                                        dialog.dismiss()
                                        // Unlike the video branch, a network error here shows the
                                        // throwable's own message instead of a fixed text.
                                        infoToast(this, throwable?.message)
                                    })
                        })
            } else {
                // Reached only with no video and no images, so the guard above has already ensured
                // the content is not blank.
                val dialog = BlockDialog.showDialog(
                    mActivity
                )
                // Posts title and content with no media, using post type 1 like the image branch.
                Api.create(CommunityApi::class.java)
                    .postArticle(
                        community!!.id,
                        topic?.id,
                        requireView().findViewById<EditText>(R.id.post_title)
                            .getValue(),
                        if (requireView().findViewById<EditText>(R.id.content).getValue()
                                .isBlank()
                        ) null else requireView().findViewById<EditText>(R.id.content).getValue(),
                        null,
                        null,
                        1,
                        null,
                        null
                    )
                    .retry(timeoutRetry())
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(
                        { model: Model<Any> ->
                            dialog.dismiss()
                            if (!model.isSuccess()) {
                                infoToast(this, model.message)
                                return@subscribe
                            }
                            infoToast(this, "发布成功")
                            mActivity.setResult(Activity.RESULT_OK)
                            mActivity.finish()
                        }
                    ) { throwable: Throwable? ->
                        Timber.e(throwable)
                        dialog.dismiss()
                        infoToast(this, throwable?.message)
                    }
            }
        } else {
            infoToast(this, "请选择视频或图片,或者输入内容")
        }
    }

    /**
     * Adds one image file to the draft, skipping it when imageFiles already contains an equal
     * ImageData; equality comes from ImageData. Adding an image discards any attached video and
     * shows the grid again.
     */
    override fun processImageData(mImageFile: File?) {
        val imageData = ImageData()
        imageData.file = (mImageFile)
        if (!imageFiles.contains(imageData)) {
            videoFile = null
            val layout = requireView().findViewById<RelativeLayout>(R.id.video_layout)
            layout.visibility = View.GONE
            val view = requireView().findViewById<NoScrollerGridView>(R.id.grid_view)
            view.visibility = View.VISIBLE
            imageFiles.add(imageData)
            mGridViewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker, recorder or topic screen leaves the draft
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
                // Matisse.obtainPathResult gives the selected file paths; an empty result changes
                // nothing.
                val result =
                    Matisse.obtainPathResult(data)
                if (result.isNotEmpty()) {
                    videoFile = null
                    val layout = requireView().findViewById<RelativeLayout>(R.id.video_layout)
                    layout.visibility = View.GONE
                    val view = requireView().findViewById<NoScrollerGridView>(R.id.grid_view)
                    view.visibility = View.VISIBLE
                    // New picks are appended to the images already chosen, skipping duplicates, so
                    // repeated selections accumulate.
                    for (s in result) {
                        val imageData = ImageData()
                        imageData.file = (File(s))
                        if (!imageFiles.contains(imageData)) {
                            imageFiles.add(imageData)
                        }
                    }
                    mGridViewAdapter?.notifyDataSetChanged()
                }
            } else if (REQUEST_CODE_CHOOSE_VIDEO == requestCode) {
                // Choosing a video discards every image. Only result[0] is read, because
                // selectVideo caps the selection at one.
                val result = Matisse.obtainPathResult(data)
                if (result.isNotEmpty()) {
                    val view = requireView().findViewById<NoScrollerGridView>(R.id.grid_view)
                    view.visibility = View.GONE
                    imageFiles.clear()
                    mGridViewAdapter?.notifyDataSetChanged()
                    videoFile = (result[0])
                    val layout = requireView().findViewById<RelativeLayout>(R.id.video_layout)
                    layout.visibility = View.VISIBLE
                    // Glide draws a centre-cropped frame of the video into video_cover as its
                    // preview.
                    Glide.with(mActivity!!)
                        .load(result[0])
                        .apply(RequestOptions().centerCrop())
                        .into(requireView().findViewById<ImageView>(R.id.video_cover))
                }
            } else if (REQUEST_CODE_TAKE_VIDEO == requestCode) {
                // Same switch to video mode as above, but the path comes from the recorder rather
                // than from Matisse.
                val view = requireView().findViewById<NoScrollerGridView>(R.id.grid_view)
                view.visibility = View.GONE
                imageFiles.clear()
                mGridViewAdapter?.notifyDataSetChanged()
                // The recorder must return an Intent carrying the path under "file"; data!! throws
                // if it returns none.
                videoFile = (data!!.getStringExtra("file"))
                val layout = requireView().findViewById<RelativeLayout>(R.id.video_layout)
                layout.visibility = View.VISIBLE
                Glide.with(mActivity!!)
                    .load(videoFile)
                    .apply(RequestOptions().centerCrop())
                    .into(requireView().findViewById<ImageView>(R.id.video_cover))
                // Shows the recorded file's path to the user as a toast.
                infoToast(this, videoFile)
            } else if (REQUEST_CODE_CHOOSE_TOPIC == requestCode) {
                // The topic screen must return a Topic under "data"; a null result fails this cast
                // to the non-null Topic type.
                topic = data?.getSerializableExtra("data") as Topic
                val view = requireView().findViewById<TextView>(R.id.community_name)
                view.text = topic?.name
            }
        }

    }

    /**
     * If permissions are missing, the request is made; once the user grants every permission for
     * this code, EasyPermissions calls the method again, so the dialog opens without another tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION)
    private fun doSelectImage() {
        if (EasyPermissions.hasPermissions(
                mActivity!!,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            // A bottom sheet with two choices, camera or album, and a footer that only closes it.
            val plus = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setFooter(R.layout.dialog_footer)
                .setAdapter(
                    ArrayAdapter(
                        mActivity!!,
                        R.layout.dialog_item,
                        R.id.item,
                        arrayOf("拍摄", "从手机相册选择")
                    )
                )
                .setOnItemClickListener { dialog, _, _, position ->
                    dialog.dismiss()
                    // Position 0 takes a photo and position 1 opens the Matisse image picker; the
                    // dialog is dismissed before either starts.
                    when (position) {
                        0 -> takePhoto()
                        1 -> selectPhoto()
                    }
                }
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
            plus.show()
            // Header and footer views are reached through the dialog after show.
            plus.headerView
                .findViewById<TextView>(R.id.header).text = "请选择照片来源"
            plus.footerView
                .findViewById<TextView>(R.id.footer).setOnClickListener { plus.dismiss() }

        } else {
            // The rationale text is shown when the user has denied before; the result returns
            // under REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION.
            EasyPermissions.requestPermissions(
                this,
                "拍照需要外部存储权限,和相机权限",
                REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Video needs four permissions, adding audio recording and storage writing to the photo set;
     * the same re-invocation after grant applies.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_AND_CAMERA_AND_AUTO_PERMISSION)
    private fun doSelectVideo() {
        if (EasyPermissions.hasPermissions(
                mActivity!!,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Same bottom sheet as for photos, but position 0 opens the recorder and position 1
            // the video picker.
            val plus = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(
                    ArrayAdapter(
                        mActivity!!,
                        R.layout.dialog_item,
                        R.id.item,
                        arrayOf("拍摄", "从手机相册选择")
                    )
                )
                .setOnItemClickListener { dialog, _, _, position ->
                    dialog.dismiss()
                    when (position) {
                        0 -> takeVideo()
                        1 -> selectVideo()
                    }
                }
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(
                    0,
                    0,
                    0,
                    0
                )
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
            plus.show()
            // The header text is the same string the photo dialog uses.
            plus.headerView
                .findViewById<TextView>(R.id.header).text = "请选择照片来源"
            plus.footerView
                .findViewById<TextView>(R.id.footer).setOnClickListener { plus.dismiss() }

        } else {
            // Asks for all four permissions under the video request code, so a later grant re-runs
            // doSelectVideo and not doSelectImage.
            EasyPermissions.requestPermissions(
                this,
                "拍视频需要外部存储,录音,相机权限",
                REQUEST_CODE_STORAGE_AND_CAMERA_AND_AUTO_PERMISSION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * For either picker's request code, a denial opens EasyPermissions' settings dialog, which
     * leads the user to the app's system settings; other codes reach only the base implementation.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION) { // 权限被拒绝后，打开一个dialog引导用户跳转到设置中心打开该权限
            AppSettingsDialog.Builder(this)
                .setRationale("需要开启相机和存储权限才能使用")
                .setTitle("缺少权限")
                .build().show()
        } else if (requestCode == REQUEST_CODE_STORAGE_AND_CAMERA_AND_AUTO_PERMISSION) { // 权限被拒绝后，打开一个dialog引导用户跳转到设置中心打开该权限
            AppSettingsDialog.Builder(this)
                .setRationale("需要开启相机,录音,存储权限才能使用")
                .setTitle("缺少权限")
                .build().show()
        }
    }

    /**
     * Opens Matisse for images only, at most nine per selection, with Glide loading thumbnails at
     * 0.85 scale; the paths come back to onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
     */
    override fun selectPhoto() {
        Matisse.from(this)
            .choose(
                MimeType.ofImage()
            )
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(9)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(
                Glide4Engine()
            )
            .forResult(
                REQUEST_CODE_CHOOSE_IMAGE
            )
    }

    /**
     * Same picker setup as selectPhoto, but for videos and limited to one, returning under
     * REQUEST_CODE_CHOOSE_VIDEO.
     */
    private fun selectVideo() {
        Matisse.from(this)
            .choose(
                MimeType.ofVideo()
            )
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(1)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(
                Glide4Engine()
            )
            .forResult(
                REQUEST_CODE_CHOOSE_VIDEO
            )
    }

    /**
     * Hosts YuvRecordFragment in CommonActivity; its result returns under REQUEST_CODE_TAKE_VIDEO
     * with the path in the "file" extra.
     */
    private fun takeVideo() {
        startActivity(CommonActivity::class.java, YuvRecordFragment::class.java, REQUEST_CODE_TAKE_VIDEO)
    }

    /**
     * Layout that supplies the grid, video preview, title, content, topic and button ids used
     * throughout.
     */
    override fun getContentLayoutResourceId(): Int
        = R.layout.content_publish
}
