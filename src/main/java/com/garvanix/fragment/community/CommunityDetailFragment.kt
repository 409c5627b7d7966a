/*
 * Shows one community's detail screen: its header, the logged-in user's follow and sign-in state,
 * a notice list and three tabbed article lists. getRequest combines several CommunityApi calls
 * into one Observable and stores the community and authorities as side effects. Once loading
 * reports SUCCESS, onStatusUpdated fills the header, builds the tabs and binds the click handlers.
 * Follow, sign-in and publish actions update the cached community or trigger a reload through
 * onActivityResult, so each of them depends on community having been loaded first.
 */
package com.garvanix.fragment.community

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.widget.NoScrollerRecyclerView
import com.orhanobut.dialogplus.DialogPlus
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Authority
import com.garvanix.bean.Community
import com.garvanix.bean.CommunityArticle
import com.garvanix.bean.Model
import com.garvanix.dialog.ShareDialog
import com.garvanix.fragment.community.article.CommunityArticleListFragment
import com.garvanix.fragment.community.article.CommunityArticleListRelatedFragment
import com.garvanix.fragment.community.tab2.PublishFragment
import com.garvanix.fragment.login.LoginFragment

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5

import timber.log.Timber

class CommunityDetailFragment : RefreshFragment<List<CommunityArticle>>() {

    /**
     * Authorities from the logged-in request; isOwner searches them to decide whether the user
     * owns a given community.
     */
    private var mAuthorities = ArrayList<Authority>()
    /**
     * Read from arguments under DATA; stays null when the fragment has no arguments, and becomes 0
     * when the key is missing.
     */
    private var communityID: Long? = null
    private var rightTextView: View? = null
    /**
     * Set only inside getRequest's zip functions; hasData and every handler that dereferences it
     * with !! depend on this being non-null.
     */
    private var community: Community? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start() writes the id under DATA, so a fragment opened through start() gets that id here
        // before the first load.
        communityID = arguments?.getLong(DATA, 0)
        // Starts the first load as a non-refresh; the same method reloads with true from
        // onActivityResult.
        obtainData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes lead to the same full reload when the launched screen reports
            // RESULT_OK.
            if (requestCode == 1234) {
                obtainData(true)
            }
            // 1222 is the code onViewClick passes when opening the publish screen.
            if (requestCode == 1222) {
                obtainData(true)
            }
        }
    }

    @OnClick(R.id.publish)
    fun onViewClick(view: View) {
        if (view.id == R.id.publish) {
            // Guests are sent to login instead; the return stops the publish screen from opening
            // without a session.
            if (!App.isLogin()) {
                startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
                return
            }
            val bundle: Bundle = Bundle()
            bundle.putSerializable("data", community)
            // The owner flag is computed from mAuthorities, which only the logged-in request
            // fills; community!! assumes loading has already succeeded.
            bundle.putSerializable("is_admin", isOwner(community!!.id!!))
            startActivity(BackgroundActivity::class.java, PublishFragment::class.java, bundle, 1222)
        }
    }

    /**
     * Loading counts as having data once either zip branch has assigned community.
     */
    override fun hasData(): Boolean {
        return community != null
    }

    private fun setupViewPager(viewPager: ViewPager, tabLayout: TabLayout) {

        tabLayout.tabMode = TabLayout.MODE_FIXED
        // Pages are nested fragments, so the child fragment manager owns them; getCount fixes the
        // pager at three pages.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    // Tabs 0 and 1 use the same list fragment and differ only in the page_type
                    // value (5 versus 4). Tab 2 uses the related-content fragment, which is given
                    // no page_type.
                    0 -> {
                        val fragment = CommunityArticleListFragment()
                        val bundle = Bundle()
                        bundle.putInt("page_type", 5)
                        // community?.id!! throws if community or its id is null; setupViewPager is
                        // only called after hasData() is true.
                        bundle.putLong("community_id", community?.id!!)
                        bundle.putSerializable(CommunityDetailFragment.DATA, community)
                        fragment.arguments = bundle
                        fragment
                    }
                    1 -> {
                        val fragment = CommunityArticleListFragment()
                        val bundle = Bundle()
                        bundle.putInt("page_type", 4)
                        bundle.putLong("community_id", community?.id!!)
                        bundle.putSerializable(CommunityDetailFragment.DATA, community)
                        fragment.arguments = bundle
                        fragment
                    }
                    2 -> {
                        val fragment = CommunityArticleListRelatedFragment()
                        var bundle: Bundle? = Bundle()
                        bundle!!.putSerializable(CommunityDetailFragment.DATA, community)
                        bundle.putLong("community_id", community?.id!!)
                        fragment.arguments = bundle
                        fragment
                    }
                    else -> {
                        // Unreachable while getCount returns 3; it gives the when expression a
                        // value for any other position.
                        CommunityArticleListFragment()
                    }
                }
            }

            override fun getCount(): Int {
                return 3
            }

            // Titles follow the same 0–2 order as getItem; any other position gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> "全部内容"
                    1 -> "精华内容"
                    2 -> "相关内容"
                    else -> ""
                }
            }

        }
        requireView().findViewById<ViewPager>(R.id.viewpager)
                .addOnPageChangeListener(CommunityDetailPageChangeListener(tabLayout = tabLayout, obj = tabLayout))
        // Links the tabs to the pager after the adapter is set, so the tabs are built from
        // getPageTitle.
        tabLayout.setupWithViewPager(

                viewPager)
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<List<CommunityArticle>>>? {
        val authorityObserver = Api.create(CommunityApi::class.java).authority()
        val focusObserver = Api.create(CommunityApi::class.java).communityFocusStatus(communityID)
        val communityDetailObserver = Api.create(CommunityApi::class.java).communityDetail(communityID)
        val signInObservable = Api.create(CommunityApi::class.java).signInStatus()
        val noticeObservable = Api.create(CommunityApi::class.java).communityPostNotice(communityID)
        // Guests skip the authority, follow-status and sign-in calls, so mAuthorities stays empty
        // and isOwner returns false for them.
        if (App.isLogin()) {
            // zip emits only after all five calls have emitted and pairs their values in order.
            // Any upstream error, or an exception thrown inside the function, reaches the
            // subscriber as an error instead.
            return Observable.zip(authorityObserver, focusObserver, communityDetailObserver, signInObservable, noticeObservable, Function5<Model<List<Authority>>, Model<Boolean>, Model<Community>, Model<Boolean>, Model<List<CommunityArticle>>, Model<List<CommunityArticle>>> { t0, t1, t2, t3, t4 ->

                if (!t0.isSuccess) {
                    // A failed model from the first four calls is turned into an error carrying
                    // its message; the notice model t4 is passed on without this check.
                    throw IllegalStateException(t0.message)
                }

                if (!t1.isSuccess) {
                    throw IllegalStateException(t1.message)
                }

                if (!t2.isSuccess) {
                    throw IllegalStateException(t2.message)
                }
                if (!t3.isSuccess) {
                    throw IllegalStateException(t3.message)
                }
                // The authority, detail, follow and sign-in results are written into fields here;
                // the value emitted downstream is only the notice list.
                mAuthorities.addAll(t0.data)
                community = t2.data
                // The follow and sign-in flags come from separate calls and are copied onto the
                // detail object, so the header reads everything from community.
                community?.isFavorate = t1.data
                community?.isSignIn = t3.data
                t4

            }
            )
        } else {
            // For guests only the detail and notice calls run, and the detail result is checked
            // with isError rather than isSuccess.
            return Observable.zip(communityDetailObserver, noticeObservable, BiFunction<Model<Community>, Model<List<CommunityArticle>>, Model<List<CommunityArticle>>> { t1, t2 ->
                if (t1.isError) {
                    throw IllegalStateException(t1.message)
                }
                community = t1.data
                return@BiFunction t2
            })
        }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // Everything below reads community!!, so it runs only on SUCCESS with community set.
        if (status == LoadingStatus.SUCCESS && hasData()) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
            val tabs = requireView().findViewById<TabLayout>(R.id.tabs)
            setupViewPager(viewPager, tabs)
            Glide.with(this)
                    .load(community!!.communityBgimg)
                    .apply(RequestOptions.centerCropTransform())
                    .into(mViewHolder.getView(R.id.top_img) as ImageView)
            Glide.with(this)
                    .load(community!!.communityIcon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(mViewHolder.getView(R.id.icon) as ImageView)
            // The description line combines the view count and fan count into one span, separated
            // by " | ".
            mViewHolder.setText(R.id.description, SpanUtils().append("总浏览量${community!!.viewCount}" + " | " + "用户数${community!!.fansCount}").create())
            mViewHolder.setSelected(R.id.checkin, community!!.isSignIn)
            // The sign-in label and selected state both come from isSignIn, so the button matches
            // the loaded state.
            mViewHolder.setText(R.id.checkin, if (community!!.isSignIn) "已签到" else "签到")
            mViewHolder.setOnClickListener(R.id.checkin) {
                doCheckIn()
            }
            mViewHolder.setSelected(R.id.follow, community!!.isFavorate)
            mViewHolder.setText(R.id.follow, if (community!!.isFavorate) "已关注" else "关注")
            // The listener receives the clicked view, which doFollow(TextView) updates directly
            // after the server accepts the change.
            mViewHolder.setOnClickListener(R.id.follow) { view -> doFollow(view as TextView) }
            mViewHolder.setOnClickListener(R.id.share) {
                // The community name is passed twice, apparently as both title and text, along
                // with the share URL and icon.
                ShareDialog(mActivity, community!!.communityName, community!!.communityName, community!!.shareUrl, community!!.communityIcon).show()
            }
            // The notice list comes from mData!!, which is expected to hold the result of
            // getRequest's zip after SUCCESS.
            val mAdapter = CommunityDetailNotifyAdapter(this, mActivity, R.layout.item_community_notify, mData!!)
            val mDividerItemDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(getDrawable(R.drawable.divider))
            // Each call to onStatusUpdated adds one more divider decoration to the recycler view.
            requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).addItemDecoration(mDividerItemDecoration)
            requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mActivity)
            requireView().findViewById<NoScrollerRecyclerView>(R.id.recycler_view).adapter = mAdapter
        }
    }

    //签到
    private fun doCheckIn() {
        // Does nothing when already signed in, so no request is sent.
        if (community!!.isSignIn) {
            return
        }
        val dialog = BlockDialog.showDialog(mActivity)
        // Uses communityID from the arguments, not community.id. retry(timeoutRetry()) resubmits
        // according to the base class's policy before an error reaches the subscriber.
        Api.create(CommunityApi::class.java).signIn(communityID).retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer { model: Model<Any> ->
                    dialog.dismiss()
                    // A failed model shows its message and leaves isSignIn and the button
                    // unchanged.
                    if (!model.isSuccess) {
                        infoToast(model.message)
                        return@Consumer
                    }
                    community?.isSignIn = true
                    mViewHolder.setSelected(R.id.checkin, community!!.isSignIn)
                    mViewHolder.setText(R.id.checkin, if (community!!.isSignIn) "已签到" else "签到")
                    // After a successful sign-in the click handler is replaced, so further taps no
                    // longer go to doCheckIn.
                    mViewHolder.setOnClickListener(R.id.checkin, CheckInClickListener())
                    infoToast("签到成功")
                }, Consumer { throwable: Throwable? ->
                    Timber.e(throwable)
                    // The blocking dialog is dismissed on both the success and the error path, so
                    // it never stays open after the call finishes.
                    dialog.dismiss()
                    infoToast(throwable!!.message)
                })

    }

    /**
     * Sends the opposite of the current flag as the requested state. For example, with isFavorate
     * false it sends true, and on success the flag becomes true and the label reads 已关注.
     */
    private fun doFollow(textView: TextView) {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(CommunityApi::class.java).communityFavorite(community?.id, !community!!.isFavorate).retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer { model: Model<Any> ->
                    dialog.dismiss()
                    if (!model.isSuccess) {
                        infoToast(model.message)
                        return@Consumer
                    }

                    // The local flag is flipped only after the server confirms, so a failed
                    // request leaves both the flag and the label as they were.
                    community!!.isFavorate = !community!!.isFavorate
                    textView.isSelected = community!!.isFavorate
                    textView.text = if (community!!.isFavorate) "已关注" else "关注"
                    infoToast(if (community!!.isFavorate) "关注成功" else "取消关注成功")
                }, Consumer { throwable: Throwable? ->
                    Timber.e(throwable)
                    dialog.dismiss()
                    infoToast(throwable!!.message)
                })

    }

    /**
     * Builds a bottom sheet with one entry whose label depends on the current follow state;
     * choosing it (index 0) calls follow().
     */
    private fun doFollow() {
        val dialogPlus = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(ArrayAdapter<String>(mActivity,
                        R.layout.dialog_item, R.id.item, arrayOf(if (community!!.isFavorate) "取消关注" else "关注")))
                .setOnItemClickListener { plus: DialogPlus, o: Any?, view: View?, i: Int ->
                    plus.dismiss()
                    when (i) {
                        0 -> {
                            //关注
                            follow()
                            return@setOnItemClickListener
                        }
                    }
                }
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
        // The header and footer views exist only after show(), so their text and click listener
        // are set afterwards.
        dialogPlus.show()
        (dialogPlus.headerView?.findViewById<View>(R.id.header) as TextView).text = "选择操作"
        dialogPlus.footerView?.findViewById<TextView>(R.id.footer)!!.setOnClickListener(DoFollowFooterClickListener(dialogPlus = dialogPlus))
    }

    /**
     * The Disposable returned by subscribe is ignored; bindUntilEvent ends the request when the
     * fragment is destroyed.
     */
    @SuppressLint("CheckResult")
    private fun follow() {
        val dialog = BlockDialog.showDialog(mActivity)
        // Makes the same favorite toggle request as doFollow(TextView), but on success it updates
        // only the flag and the toast, not any view.
        Api.create(CommunityApi::class.java).communityFavorite(community?.id, !community!!.isFavorate).retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(Consumer { model: Model<Any> ->
                    dialog.dismiss()
                    if (!model.isSuccess) {
                        infoToast(model.message)
                        return@Consumer
                    }
                    community!!.isFavorate = !community!!.isFavorate
                    infoToast(if (community!!.isFavorate) "关注成功" else "取消关注成功")
                }, Consumer { throwable: Throwable? ->
                    Timber.e(throwable)
                    dialog.dismiss()
                    infoToast(throwable!!.message)
                })

    }

    /**
     * Returns the owner flag of the first authority whose communityId equals id. For example, with
     * [{communityId=7, owner=true}], id 7 gives true and id 8 gives false. owner!! throws if a
     * matching entry has no owner value.
     */
    private fun isOwner(id: Long): Boolean {
        for (authority in mAuthorities) {
            if (authority.communityId != null && id == authority.communityId) {
                return authority.owner!!
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun start(communityId: Long, baseFragment: BaseFragment, requestCode: Int = -1) {
            val bundle = Bundle()
            bundle.putLong(DATA, communityId)
            baseFragment.startActivity(CommonActivity::class.java, CommunityDetailFragment::class.java, bundle, requestCode)
        }

        /**
         * The same key carries a Long from start() and a Serializable Community in the child page
         * bundles.
         */
        const val DATA = "data"
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_community_detail_header
    }

    override fun getTitle(): String? {
        return "社群文章列表"
    }



}
