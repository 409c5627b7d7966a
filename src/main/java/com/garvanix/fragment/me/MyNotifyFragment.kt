/*
 * Shows the user's notifications in a pull-to-refresh list and opens a detail screen when an entry
 * is tapped. A load starts in onCreate, and onViewCreated then wires the swipe layout, divider,
 * layout manager and an inline adapter over mItems. getRequest fetches the list from applist, and
 * handleData refills mItems on success or shows an error toast on failure. onStatusUpdated keeps
 * the refresh spinner in step with the loading status and redraws the list once a successful load
 * has data. Each row shows a circular icon plus a title and content whose visuals depend on
 * whether the entry is unread.
 */
package com.garvanix.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.activitys.CommonActivity
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Model
import com.garvanix.bean.Notify
import com.garvanix.bean.NotifyApiData

import es.dmoral.toasty.Toasty

import io.reactivex.Observable

import kotlinx.android.synthetic.main.content_noticy.*

class MyNotifyFragment : RefreshFragment<NotifyApiData>() {

    // Backing list handed to the adapter; handleData clears and refills this same instance rather
    // than assigning a new one.
    private val mItems: MutableList<Notify> = mutableListOf()
    // Glide options that crop every notification icon into a circle.
    private var options: RequestOptions = RequestOptions.circleCropTransform()

    override fun initTopBar(activity: CommonActivity) {
        // Sets the host activity's toolbar: the title, a back-arrow icon, and a navigation click
        // that behaves like the back button.
        activity.toolBar.apply {
            title = "我的通知"
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            setNavigationOnClickListener {
                mActivity.onBackPressed()
            }
        }
    }

    override fun getContentLayoutResourceId(): Int {
        // This layout supplies swipe_refresh_layout and recycler_view, which createAdapter and
        // onStatusUpdated use.
        return R.layout.content_noticy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests data before the view exists; the views used by the adapter are set up later in
        // onViewCreated.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because swipe_refresh_layout and recycler_view can only be reached after the
        // content view is created.
        createAdapter()
    }

    fun createAdapter() {
        swipe_refresh_layout.apply {
            setOnRefreshListener {
                // A pull gesture reloads with true, where the first load in onCreate passes false.
                obtainData(true)
            }
            setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light
            )
        }

        recycler_view.addItemDecoration(
            DividerItemDecoration(
                mActivity,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(getDrawable(R.drawable.divider))
            }
        )
        // The list uses a vertical LinearLayoutManager with the fragment's context.
        recycler_view.layoutManager = LinearLayoutManager(context)
        // Each row inflates R.layout.item_notify and binds one Notify from mItems.
        val adapter = object : RecyclerViewAdapter<Notify>(mActivity, R.layout.item_notify, mItems) {

            override fun convert(holder: RecyclerViewHolder, notify: Notify, position: Int) {
                // Loads amImg into the icon view with circle cropping; the !! throws if the row
                // layout has no such view.
                Glide.with(this@MyNotifyFragment).load(notify.amImg).apply(options)
                    .into(holder.getView<ImageView>(butterknife.R.id.icon)!!)
                //notify.alread: 0 未读
                if (notify.alread == null || notify.alread != 0) {
                    // The un_read marker is hidden for any alread other than 0, null included:
                    // alread=1 or null hides it, alread=0 shows it.
                    holder.setVisible(R.id.un_read, false)
                } else {
                    holder.setVisible(R.id.un_read, true)
                }

                // Same test as above. Read entries get plain text in primary and hint colours,
                // while unread ones (alread=0) get textColor and textColorPrimary with fake bold
                // set on the paint.
                if (notify.alread == null || notify.alread != 0) {
                    holder.setTextColorRes(R.id.title, R.color.textColorPrimary)
                    holder.setTextColorRes(com.library.base.R.id.content, R.color.textColorHint)
                    // isFakeBoldText is reset in this branch too because row holders are recycled
                    // and may keep the bold set for an unread entry.
                    holder.getView<TextView>(R.id.title).paint.isFakeBoldText = false
                    holder.getView<TextView>(com.library.base.R.id.content).paint.isFakeBoldText = false
                } else {
                    holder.setTextColorRes(R.id.title, R.color.textColor)
                    holder.setTextColorRes(com.library.base.R.id.content, R.color.textColorPrimary)
                    holder.getView<TextView>(R.id.title).paint.isFakeBoldText = true
                    holder.getView<TextView>(com.library.base.R.id.content).paint.isFakeBoldText = true
                }

                holder.setText(R.id.title, notify.amTitle)
                holder.setText(com.library.base.R.id.content, notify.amContent)

                holder.itemView.setOnClickListener {
                    // Opens NotifyDetailFragment inside BackgroundActivity, with the tapped Notify
                    // under the key "content"; bundleOf throws for value types it cannot store.
                    startActivity(BackgroundActivity::class.java, NotifyDetailFragment::class.java, bundleOf("content" to notify))
                }
            }
        }
        recycler_view.adapter = adapter
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<NotifyApiData>> {
        // Fetches the notification list from applist, retried as timeoutRetry() decides, switched
        // to the threads set by applySchedulers(), and disposed when the fragment reaches DESTROY.
        return Api.create(BeiJingApi::class.java)
            .applist()
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun handleData(data: Model<NotifyApiData>, isRefresh: Boolean) {
        // On failure the error toast shows data.message and mItems keeps its previous contents.
        if (!data.isSuccess) {
            Toasty.error(mActivity, data.message).show()
            return
        }
        // On success the list is emptied first, so a response with null data or a null
        // appMessageNotificationList leaves it empty.
        mItems.clear()
        if (data.data != null && data.data.appMessageNotificationList != null)
            mItems.addAll(data.data.appMessageNotificationList!!)
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // The spinner shows only while the status is LOADING and is cleared for every other
        // status.
        swipe_refresh_layout.isRefreshing = status == LoadingStatus.LOADING
        //通知刷新
        if (status == LoadingStatus.SUCCESS && hasData()) {
            // Redraws only on SUCCESS when hasData() holds; the safe call skips this while
            // recycler_view has no adapter yet.
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }
}
