/*
 * Shows one picture gallery with its header, comment box and action buttons. onCreate reads the id
 * argument and starts the load. getRequest fetches the detail and, for each successful response,
 * fires side requests for the favorite and follow flags and the view history. onStatusUpdated
 * fills the header, copies the images into mPictures and builds the pager. mPictures and
 * mPageIndex are shared by the pager listener, renderView and doSave. The follow and collect
 * buttons first ask the server for the current state, then either add or remove it.
 */
package com.garvanix.fragment.detail

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import com.library.base.BaseApp
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.utils.DeviceUtils
import com.library.base.utils.Formatter
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.ImageData
import com.garvanix.bean.Model
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.FlutteringLayout
import com.garvanix.fragment.comment.CommentFragment
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.me.MediaDetailHubFragment

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.functions.Predicate

import kotlinx.android.synthetic.main.content_image_scan.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * 组图详情
 */
class PictureFragment : RefreshFragment<ArticleDetail>() {
    companion object {
        const val ID = "id"

        const val REQUEST_CODE_WRITE_STORAGE = 123

        @JvmStatic
        fun start(baseFragment: BaseFragment, id: Long) {
            // The gallery opens inside a CommonActivity that hosts this fragment, with the article
            // id passed under ID.
            Bundle().apply {
                putLong(ID, id)
                baseFragment.startActivity(CommonActivity::class.java,
                    PictureFragment::class.java, this)
            }
        }
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_image_scan
    override fun initTopBar(activity: CommonActivity) {
    }

    /**
     * This is null only when there are no arguments; Bundle.getLong gives 0 when the key is
     * absent.
     */
    private var id: Long? = null

    /**
     * This list is the one backing store for the pager adapter, the page counter and the save
     * action.
     */
    private val mPictures = mutableListOf<ImageData>()

    /**
     * This is the zero-based index of the page shown. It is kept across reloads, and
     * onStatusUpdated puts it back into the pager.
     */
    private var mPageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = arguments?.getLong(ID)
        // The load starts before any view exists, so work that touches views belongs in
        // onStatusUpdated.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the IME send action posts a comment and is consumed; every other editor action
        // returns false and is left to the default handling.
        RxTextView.editorActionEvents(comment_edit, Predicate<TextViewEditorActionEvent> {
            return@Predicate if (it.actionId() == EditorInfo.IME_ACTION_SEND) {
                comment()
                true
            } else {
                false
            }
        }).subscribe()

        save_button.setOnClickListener {
            // When the permission is missing it is requested here. After it is granted,
            // EasyPermissions calls doSave again through its annotation, and a denial goes to
            // onPermissionsDenied.
            if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                doSave()
            } else {
                EasyPermissions.requestPermissions(this, "保存图片需要存储权限",
                    REQUEST_CODE_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<ArticleDetail>> {
        return Api.create(BeiJingApi::class.java)
            .infoDetail(id)
            .doOnNext {
                // The side requests run only for a successful response, and a successful response
                // is assumed to carry non-null data.
                if (!it.isSuccess) return@doOnNext
                val data = it.data!!
                // These status checks are subscribed on their own, so the outer stream does not
                // wait for them. They only set flags on the same ArticleDetail once they respond.
                // A result of -1 means not collected or not followed, and any other value means it
                // is.
                if (App.isLogin()) {
                    Api.create(ArticleApi::class.java)
                        .favoriteStatus(id)
                        .subscribe({ model ->
                            if (model.isSuccess) {
                                data.isCollect = (model.data != -1L)
                            }
                        }, { Timber.e(it) })

                    Api.create(ArticleApi::class.java)
                        .focusStatus(data.mediaUserId, 0)
                        .subscribe({ model ->
                            if (model.isSuccess) {
                                data.isFollow = (model.data != -1L)
                            }
                        }, { Timber.e(it) })
                }

                // History is recorded on every successful load, whether or not the user is logged
                // in, using the device id. Failures are only logged.
                Api.create(ArticleApi::class.java)
                    .addHistory(data.id, DeviceUtils.getDeviceId())
                    .subscribe({}, { Timber.e(it) })
            }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // Only a successful load that has data changes the views; every other status leaves them
        // as they are.
        if (status == LoadingStatus.SUCCESS) {
            if (hasData()) {
                Glide.with(this@PictureFragment)
                    .load(mData.mediaUserLogo)
                    .apply(RequestOptions().circleCrop())
                    .into(icon)

                article_title.text = mData.subTitle
                media.text = mData.mediaUserName
                // publishTime must be non-null here, and it is shown to the second, for example
                // 2020-01-05 14:03:09.
                time.text = Formatter.formatDate(mData.publishTime!!, "yyyy-MM-dd HH:mm:ss")

                // The follow button has two states, and each sets both the selection and the
                // label. followMedia sets the same pair.
                if (mData.isFollow) {
                    follow.isSelected = true
                    follow.text = "已关注"
                } else {
                    follow.isSelected = false
                    follow.text = "关注"
                }

                collect.isSelected = mData.isCollect

                comment_count.text = mData.commentCount.toString()

                // The adapter and the page indicator both read mPictures, so the images are copied
                // in before the adapter is built, in place of those of an earlier load.
                mPictures.clear()
                mPictures.addAll(mData.contentImgs)
                // The adapter gets the same mPictures instance, so later changes to the list are
                // seen by the adapter as well.
                pager.adapter = PictureAdapter(this@PictureFragment, mPictures)
                pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        mPageIndex = position
                        renderView()
                    }
                })

                // The page index from the last load is restored. renderView is then called
                // directly so the counter and caption appear even when no page change is reported.
                pager.currentItem = mPageIndex
                renderView()
            }
        }
    }

    /**
     * Every branch except back reads mData, so these clicks assume the detail has loaded. collect
     * also needs a non-null id.
     */
    @OnClick(value = [R.id.back, R.id.collect, R.id.comment, R.id.follow, R.id.share, R.id.wonderful, R.id.media_layout])
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.back -> mActivity.finish()
            R.id.collect -> collect(mData.id!!)
            R.id.comment -> {
                Bundle().apply {
                    // The comment screen receives the whole ArticleDetail, serialized under the
                    // key "data".
                    putSerializable("data", mData)
                    startActivity(BackgroundActivity::class.java, CommentFragment::class.java, this)
                }
            }
            R.id.follow -> {
                followMedia()
            }
            R.id.media_layout -> {
                // mediaUserId must be non-null. A missing media name is passed as an empty string.
                MediaDetailHubFragment.start(this@PictureFragment, mData.mediaUserId!!,
                    mData.mediaUserName ?: "", mData.mediaUserLogo)
            }
            R.id.share -> {
                ShareDialog(mActivity, mData.navTitle, mData.contentText, mData.shareUrl, null).show()
            }
            R.id.wonderful -> wonderful()
        }
    }

    /**
     * Only the storage request leads to the settings dialog; other request codes go to the
     * superclass alone.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            AppSettingsDialog.Builder(this)
                .setRationale("保存图片需要存储权限")
                .setTitle("缺少权限")
                .build()
                .show()

        }
    }

    @AfterPermissionGranted(REQUEST_CODE_WRITE_STORAGE)
    fun doSave() {
        // This saves the page currently on screen, read from the pager rather than from
        // mPageIndex; a gallery without pictures has nothing to save.
        mPictures.getOrNull(pager.currentItem)?.let { BaseApp.saveImageToAlbum(it.imgUrl) }
    }

    private fun renderView() {
        // The counter is one-based. For example, mPageIndex 2 in a gallery of 5 shows 3 and 5.
        position.text = (mPageIndex + 1).toString()
        sum.text = mPictures.size.toString()
        // The caption is left unchanged when there are no pictures, because indexing an empty list
        // would throw.
        if (mPictures.isNotEmpty()) {
            image_desc.text = mPictures[mPageIndex].imgText
        }
    }

    /**
     * Each layout is flipped on its own, so they stay in step only if they start in the same
     * visibility.
     */
    fun toggleUI() {
        message_layout.visibility = if (message_layout.isVisible) View.GONE else View.VISIBLE
        position_layout.visibility = if (position_layout.isVisible) View.GONE else View.VISIBLE
        media_layout.visibility = if (media_layout.isVisible) View.GONE else View.VISIBLE
    }

    private fun followMedia() {
        // A user who is not logged in is sent to the login screen, and no request is made.
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }

        BlockDialog.showDialog(mActivity).apply {
            Api.create(ArticleApi::class.java)
                .focusStatus(mData.mediaUserId, 0)
                .flatMap {
                    if (it.isSuccess) {
                        if (it.data != -1L)
                            Api.create(ArticleApi::class.java).focusRemove(it.data)
                        else
                            Api.create(ArticleApi::class.java).focusAdd(mData.mediaUserId, 0)
                    } else {
                        throw IllegalStateException(it.message)
                    }
                }
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    // The blocking dialog is dismissed in both callbacks, so it closes on success
                    // and on error.
                    dismiss()
                    if (it.isSuccess) {
                        // The button flips from the locally held isFollow, not from whether
                        // focusAdd or focusRemove ran. For example, isFollow false becomes true
                        // with the label 已关注.
                        if (mData.isFollow) {
                            mData.isFollow = false
                            this@PictureFragment.follow.text = "关注"
                            this@PictureFragment.follow.isSelected = false
                            Toasty.info(mActivity, "取消关注成功").show()
                        } else {
                            mData.isFollow = true
                            this@PictureFragment.follow.text = "已关注"
                            this@PictureFragment.follow.isSelected = true
                            Toasty.info(mActivity, "关注成功").show()
                        }
                    } else {
                        Toasty.error(mActivity, it.message).show()
                    }
                }, {
                    Timber.e(it)
                    dismiss()
                    Toasty.error(mActivity, it.message ?: it.toString()).show()
                })
        }
    }

    /**
     * Unlike follow and collect, commenting while logged out only shows a toast and does not open
     * the login screen.
     */
    private fun comment() {
        if (!App.isLogin()) {
            Toasty.info(mActivity, "请先登录").show()
            return
        }

        val content = comment_edit.text.toString()
        // Empty or whitespace-only input is rejected before any request is made.
        if (content.isNullOrBlank()) {
            Toasty.info(mActivity, "请输入评论内容").show()
            return
        }

        BlockDialog.showDialog(mActivity).apply {
            Api.create(ArticleApi::class.java)
                .articleCommentAdd(0, mData.id, mData.subTitle, content)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dismiss()
                    if (it.isSuccess) {
                        // On success the box is cleared and the keyboard hidden, ready for the
                        // next comment.
                        this@PictureFragment.comment_edit.setText("")
                        KeyboardUtils.hideSoftInput(this@PictureFragment.comment_edit)
                        Toasty.info(mActivity, "评论成功").show()

                        // The count is raised by one locally, for example from 7 to 8, and the
                        // label is refreshed without reloading.
                        mData?.commentCount = mData?.commentCount?.plus(1)
                        this@PictureFragment.comment_count.text = mData.commentCount.toString()
                    } else {
                        Toasty.error(mActivity, it.message).show()
                    }
                }, {
                    Timber.e(it)
                    dismiss()
                    Toasty.error(mActivity, it.message.toString()).show()
                })
        }
    }

    private fun collect(articleId: Long) {
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }

        BlockDialog.showDialog(mActivity).apply {
            // This follows the same pattern as followMedia. A favorite record id other than -1
            // goes to favoriteRemove, and -1 leads to favoriteAdd.
            Api.create(ArticleApi::class.java)
                .favoriteStatus(articleId)
                .flatMap {
                    if (it.isSuccess) {
                        if (it.data != -1L)
                            Api.create(ArticleApi::class.java).favoriteRemove(it.data)
                        else
                            Api.create(ArticleApi::class.java).favoriteAdd(articleId)
                    } else {
                        throw IllegalStateException(it.message)
                    }
                }
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dismiss()
                    if (it.isSuccess) {
                        // The flag is simply inverted, and the toast text is chosen from the new
                        // value.
                        mData.isCollect = !mData.isCollect
                        this@PictureFragment.collect.isSelected = mData.isCollect
                        if (mData.isCollect) {
                            Toasty.info(mActivity, "收藏成功").show()
                        } else {
                            Toasty.info(mActivity, "取消收藏成功").show()
                        }
                    } else {
                        Toasty.info(mActivity, it.message).show()
                    }
                }, {
                    Timber.e(it)
                    dismiss()
                    // Errors here appear as info toasts, while the other actions use error toasts.
                    Toasty.info(mActivity, it.message.toString()).show()
                })
        }
    }

    private fun wonderful() {
        // The three hearts are shown before the request, so the animation plays whatever the
        // result.
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()
        flutteringlayout.addHeart()

        BlockDialog.showDialog(mActivity).apply {

            Api.create(ArticleApi::class.java).infoLike(mData.id)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dismiss()
                    if (it.isSuccess) {
                        // upCount is raised locally on success. Nothing in this fragment displays
                        // it.
                        mData.upCount = mData.upCount?.plus(1)
                    } else {
                        Toasty.error(mActivity, it.message).show()
                    }
                }, {
                    Timber.e(it)
                    dismiss()
                    Toasty.error(mActivity, it.message ?: "").show()
                })
        }
    }
}
