/*
 * Shows one user's profile header and a paged list of that user's articles, with follow and
 * message buttons. Each page load zips three requests: the article page, the user detail and the
 * follow status. The detail and isFollow are stored as side effects, and only the article page is
 * passed on to the base list class. onStatusUpdated then fills the header on SUCCESS. renderView
 * disables both buttons when the page belongs to the logged-in user. Video playback in the rows is
 * paused, resumed and released along with the fragment lifecycle.
 */
package com.garvanix.fragment.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.activitys.BaseActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.EmptyWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.bean.UserDetail
import com.garvanix.fragment.chart.ChartFragment
import com.garvanix.fragment.delegate.ArticleItemViewDelegate1
import com.garvanix.fragment.delegate.ArticleItemViewDelegate10
import com.garvanix.fragment.delegate.ArticleItemViewDelegate2
import com.garvanix.fragment.delegate.ArticleItemViewDelegate3
import com.garvanix.fragment.delegate.ArticleItemViewDelegate4
import com.garvanix.fragment.delegate.ArticleItemViewDelegate5
import com.garvanix.fragment.delegate.ArticleItemViewDelegate6
import com.garvanix.fragment.delegate.ArticleItemViewDelegate7
import com.garvanix.fragment.delegate.ArticleItemViewDelegate8
import com.garvanix.fragment.delegate.ArticleItemViewDelegate9
import com.garvanix.fragment.login.LoginFragment
import com.garvanix.fragment.videoView.ListPlayListener

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.functions.Function3

import timber.log.Timber

class UserDetailFragment : CommonPageListFragment<Article>() {

    /**
     * Argument keys written by start and read back in onCreate, plus the request code used by both
     * login launches.
     */
    companion object {
        const val ID = "id"
        const val ICON = "icon"
        const val TITLE = "title"
        /**
         * Both login launches pass this code, and onActivityResult acts only when it comes back
         * with RESULT_OK.
         */
        const val REQUEST_CODE_LOGIN = 123

        @JvmStatic
        fun start(baseFragment: BaseFragment, id: Long, icon: String, title: String) {
            val bundle = Bundle()
            bundle.putLong(ID, id)
            bundle.putString(ICON, icon)
            bundle.putString(TITLE, title)
            baseFragment.startActivity(
                BackgroundActivity::class.java,
                UserDetailFragment::class.java, bundle
            )
        }
    }

    private var mIcon: String? = null
    private var mTitle: String? = null
    /**
     * Starts at 0 and is replaced in onCreate by arguments?.getLong(ID), which is null when the
     * fragment has no arguments; startChart force-unwraps it.
     */
    private var userId: Long? = 0
    /**
     * Set inside the zip combiner, so it stays null until a load succeeds; hasData and
     * onStatusUpdated both test it.
     */
    private var mUserDetail: UserDetail? = null
    /**
     * True when focusStatus returned anything other than -1. It is refreshed only while logged in,
     * and followMedia flips it after a successful toggle.
     */
    private var isFollow: Boolean = false

    override fun getTitle(): String? = mTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getLong(ID)
        mIcon = arguments?.getString(ICON)
        mTitle = arguments?.getString(TITLE)
        // The first load starts before the view exists, so header fields wait for onStatusUpdated
        // rather than being set here.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // renderView needs requireView, so it runs here and not in onCreate.
        renderView()
        // Lets scrolling drive list video playback through ListPlayListener.
        mRecyclerView.addOnScrollListener(ListPlayListener(this))
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            //登录成功后，更新页面
            renderView()
        }
    }

    /**
     * Both branches set both buttons, so a rerun after login can disable buttons that were enabled
     * while logged out.
     */
    private fun renderView() {
        //判断是否登录
        if (App.isLogin() && App.getUser().id == userId) {
            requireView().findViewById<TextView>(R.id.follow).isEnabled = false
            requireView().findViewById<TextView>(R.id.message).isEnabled = false
        } else {
            requireView().findViewById<TextView>(R.id.follow).isEnabled = true
            requireView().findViewById<TextView>(R.id.message).isEnabled = true
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {


        // The divider is attached to mRecyclerView here, before the adapter is returned.
        val itemDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(itemDecoration)

        // Ten delegates share this fragment, mData and the value 0; the adapter chooses among them
        // per item.
        val adapter = MultiItemTypeAdapter(mActivity, mData).apply {
            addItemViewDelegate(ArticleItemViewDelegate1(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate2(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate3(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate4(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate5(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate6(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate7(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate8(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate9(this@UserDetailFragment, mData, 0))
            addItemViewDelegate(ArticleItemViewDelegate10(this@UserDetailFragment, mData, 0))
        }
        // Shown when the list is empty. Its row uses default_content_empty, and tapping it calls
        // obtainData(true) to retry.
        val emptyWrapper = object : EmptyWrapper<Article>(adapter) {
            override fun convert(holder: RecyclerViewHolder, position: Int) {
                holder.itemView.setOnClickListener { obtainData(true) }
            }

            override fun getItemViewLayoutId(): Int = R.layout.default_content_empty

            override fun isForViewType(): Boolean = true
        }
        // isForViewType is true only when mData is non-empty, so the load-more footer never sits
        // under the empty row.
        return object : LoadMoreWrapper(emptyWrapper, this@UserDetailFragment) {
            override fun isForViewType(): Boolean = mData.isNotEmpty()
        }
    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<Article>>> {

        // The three requests are all keyed by userId and are combined below.
        val request = Api.create(BeiJingApi::class.java)
            .subInfoList(userId, page, pageSize)

        val detail = Api.create(BeiJingApi::class.java)
            .userDetail(userId)

        val status = Api.create(ArticleApi::class.java)
            .focusStatus(userId, 1)

        // zip emits once all three have emitted. A failed detail fails the whole page. A failed
        // status fails it only while logged in. When logged out the status is ignored and isFollow
        // keeps its previous value. For example, status data 57 makes isFollow true, while -1
        // makes it false.
        return Observable.zip(
            request,
            detail,
            status,
            Function3 { pre: Model<PageData<Article>>,
                second: Model<UserDetail>,
                trird: Model<Long> ->
                if (!second.isSuccess) throw IllegalStateException(second.message)
                if (App.isLogin()) {
                    if (!trird.isSuccess) throw IllegalStateException(trird.message)
                    isFollow = trird.data != -1L
                }
                mUserDetail = second.data
                // Returned unchanged, so the base class pages only the articles.
                pre
            }
        )
    }

    /**
     * A loaded user counts as data even with no articles, so the header with its follow button
     * stays shown and the list shows its empty row.
     */
    override fun hasData(): Boolean = super.hasData() || mUserDetail != null

    /**
     * Runs only on SUCCESS with a loaded detail, so a failed refresh leaves the previous header in
     * place.
     */
    override fun onStatusUpdated(status: LoadingStatus) {
        super.onStatusUpdated(status)
        if (status == LoadingStatus.SUCCESS) {
            if (mUserDetail != null) {
                // The avatar comes from the icon passed to start, not from the fetched detail, and
                // is center-cropped into R.id.icon.
                Glide.with(mActivity)
                    .load(mIcon)
                    .apply(RequestOptions().centerCrop())
                    .into(requireView().findViewById<ImageView>(R.id.icon))

                requireView().findViewById<TextView>(R.id.publish_count).text =
                    mUserDetail?.publishCount.toString()

                requireView().findViewById<TextView>(R.id.fance_count).text =
                    mUserDetail?.fansCount.toString()

                requireView().findViewById<TextView>(R.id.follow_count).text =
                    mUserDetail?.focusCount.toString()


                requireView().findViewById<TextView>(R.id.description).text =
                    "简介: ${mUserDetail?.synopsis}"

                // The label and selected state come from isFollow, as set by the latest zip.
                if (!isFollow) {//未关注
                    requireView().findViewById<TextView>(R.id.follow).text = "关注"
                    requireView().findViewById<TextView>(R.id.follow).isSelected = false
                } else {//已关注
                    requireView().findViewById<TextView>(R.id.follow).text = "已关注"
                    requireView().findViewById<TextView>(R.id.follow).isSelected = true
                }
            }
        }
    }

    /**
     * ButterKnife routes both button ids to this one handler.
     */
    @OnClick(R.id.follow, R.id.message)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.follow -> followMedia()
            R.id.message -> startChart()
        }
    }

    private fun startChart() {
        // A logged-out user goes to login. On return, onActivityResult only reruns renderView, so
        // the user has to tap again.
        if (!App.isLogin()) {
            startActivity(
                BackgroundActivity::class.java,
                LoginFragment::class.java, REQUEST_CODE_LOGIN
            )
            return
        }
        ChartFragment.start(this, 2, userId!!)
    }

    /**
     * Fetches the status again instead of trusting isFollow, so the toggle acts on the server's
     * current state.
     */
    private fun followMedia() {
        if (!App.isLogin()) {
            startActivity(
                BackgroundActivity::class.java,
                LoginFragment::class.java, REQUEST_CODE_LOGIN
            )
            return
        }
        // The server is not asked to follow the caller's own id.
        if (App.getUser().id == userId) {
            infoToast(this, "不能关注自己")
            return
        }
        // The blocking dialog is dismissed on both the success path and the error path.
        val dialogPlus = BlockDialog.showDialog(mActivity)
        Api.create(ArticleApi::class.java)
            .focusStatus(userId, 1)
            .flatMap<Model<Any>> {
                if (!it.isSuccess) throw IllegalStateException(it.message)
                isFollow = it.data != -1L
                // Any value other than -1 is passed to focusRemove as the id to delete; -1 leads
                // to focusAdd(userId, 1).
                if (it.data != -1L) {
                    Api.create(ArticleApi::class.java)
                        .focusRemove(it.data)
                } else {
                    Api.create(ArticleApi::class.java)
                        .focusAdd(userId, 1)
                }

            }
            .retry(BaseActivity.timeoutRetry())
            .compose(BaseActivity.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({
                dialogPlus.dismiss()
                if (it.isSuccess) {
                    // The label flips from the local isFollow, which was just set from the fetched
                    // follow status, so the text matches what the server just did.
                    if (isFollow) {
                        isFollow = false
                        requireView().findViewById<TextView>(R.id.follow).text = "关注"
                        requireView().findViewById<TextView>(R.id.follow).isSelected = false
                        Toasty.info(mActivity, "取消关注成功").show()
                    } else {
                        isFollow = true
                        requireView().findViewById<TextView>(R.id.follow).text = "已关注"
                        requireView().findViewById<TextView>(R.id.follow).isSelected = true
                        Toasty.info(mActivity, "关注成功").show()
                    }
                } else {
                    // The server rejected the toggle, so the label and isFollow keep the values
                    // set from the fetched status.
                    Toasty.error(mActivity, it.message).show()
                }
            }, {
                // Network or thrown errors, including a failed status check, end here with the
                // message or the exception text.
                Timber.e(it)
                dialogPlus.dismiss()
                Toasty.error(mActivity, it.message ?: it.toString()).show()
            })
    }

    /**
     * The layout holds the header views and buttons looked up through requireView.
     */
    override fun getContentLayoutResourceId(): Int = R.layout.content_user_detail
}
