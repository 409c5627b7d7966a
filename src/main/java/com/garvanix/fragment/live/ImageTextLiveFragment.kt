/*
 * Shows a live image-and-text feed as a paged RecyclerView of Message items. History pages are
 * fetched from the server, and single messages arrive through a LiveViewModel shared at activity
 * scope. Both go into mData, which is the list the adapter draws. createAdapter stacks three item
 * delegates, picked by the twSendType parsed from each message's msg JSON, then wraps them with a
 * start-time header and a load-more footer. The overridden ListFragment hooks getRequest,
 * handleData, checkHasMore and onStatusUpdated keep mPage and mData in step with each request.
 */
package com.garvanix.fragment.live

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.extension.errorToast
import com.library.base.fragments.LoadingStatus
import com.library.base.listview.CommonAdapter
import com.library.base.listview.ViewHolder
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.ItemViewDelegate
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.HeaderWrapper
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.Formatter
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.ListFragment
import com.garvanix.bean.LiveDetail
import com.garvanix.bean.Message
import com.garvanix.bean.MessageDetailTW
import com.garvanix.bean.Model
import com.garvanix.fragment.PosterOverlayView

import io.reactivex.Observable

class ImageTextLiveFragment : ListFragment() {

    /**
     * Read from the START_TIME argument, or 0 when it is absent. It is only used to format the
     * header's start line.
     */
    var mStartTime = 0L
    /**
     * Its id, turned into text, prefixes the history key built in getRequest.
     */
    private var mLiveData: LiveDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveData = arguments?.getSerializable("live_data") as LiveDetail?
        mStartTime = arguments?.getLong("START_TIME", 0L) ?: 0L
        // A non-refresh load, so handleData appends to mData and moves mPage from 0 to 1 instead
        // of clearing first.
        obtainData(false)

        // Scoped to the activity, so fragments of the same activity get the same LiveViewModel. It
        // must be set here because onViewCreated reads this lateinit field.
        liveViewModel = ViewModelProviders.of(mActivity).get(LiveViewModel::class.java)
    }

    private lateinit var liveViewModel: LiveViewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer goes away with the view. Each pushed message
        // is appended to the end of mData and the whole list is redrawn.
        liveViewModel.mTWMessage.observe(viewLifecycleOwner, object : Observer<Message> {
            override fun onChanged(message: Message?) {
                message?.let {
                    mData.add(it)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.addOnScrollListener(LoadMoreWrapper.EndlessScrollListener(this))
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter = createAdapter()

    }

    /**
     * Shared by the adapter, the pushed-message observer and handleData. Every change to it must
     * be followed by a notify call to stay on screen.
     */
    private val mData = mutableListOf<Message>()

    /**
     * Number of history pages loaded so far; getRequest derives the next page from it.
     */
    private var mPage = 0

    private fun createAdapter(): RecyclerView.Adapter<*> {
        val multiItemTypeAdapter = MultiItemTypeAdapter(mActivity as Context, mData)

        multiItemTypeAdapter.addItemViewDelegate(object : ItemViewDelegate<Message> {
            override fun isForViewType(item: Message, position: Int): Boolean {
                // Parses msg with Gson once and caches the result on the item. All three delegates
                // repeat this check, so whichever asks first does the parsing. A message whose
                // twSendType is not 1, 2 or 3 matches no delegate.
                if (item.messageDetialTW == null) {
                    item.messageDetialTW = Api.getGson().fromJson(item.msg, MessageDetailTW::class.java)
                }
                return item.messageDetialTW?.twSendType == 1
            }

            override fun getItemViewLayoutId() = R.layout.item_tw_image

            override fun convert(holder: RecyclerViewHolder, t: Message, position: Int) {
                holder.setText(R.id.time, t.messageDetialTW?.editTime)
                holder.setText(R.id.content, t.messageDetialTW?.sendTwName)

                val picContent = t.messageDetialTW?.content?.picContent
                // The caption view is hidden when there is no caption, so a recycled row does not
                // keep an older message's text.
                if (picContent.isNullOrEmpty()) {
                    holder.setVisible(R.id.picContent, false)
                } else {
                    holder.setVisible(R.id.picContent, true)
                    holder.setText(R.id.picContent, t.messageDetialTW?.content?.picContent)
                }

                if (t.messageDetialTW?.twImg.isNullOrBlank()) {
                    holder.setVisible(R.id.gridview, false)
                } else {
                    // twImg is a comma-separated list of image names. For example, 4 names give a
                    // 2-column grid and 5 give 3 columns. Counts outside 1 to 9 leave numColumns
                    // as it already was.
                    val list = t.messageDetialTW?.twImg?.split(",")
                    val size = list?.size
                    val gridView = holder.getView(R.id.gridview) as GridView
                    when (size) {
                        3, 5, 6, 7, 8, 9 -> gridView.numColumns = 3
                        2, 4 -> gridView.numColumns = 2
                        1 -> gridView.numColumns = 1
                    }

                    holder.setAdapter(R.id.gridview, object : CommonAdapter<String>(mActivity as Context, R.layout.item_grid_image_tw, list) {

                        override fun convert(viewHolder: ViewHolder, item: String, position: Int) {
                            val iv = viewHolder.getView(R.id.image) as ImageView

                            // A single image uses centerInside so the whole picture shows. Several
                            // images use centerCrop so each grid cell is filled.
                            if (size == 1) {
                                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                                Glide.with(this@ImageTextLiveFragment).load(Api.imgUrl(item)).apply(RequestOptions.centerInsideTransform()).into(iv)
                            } else {
                                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                                Glide.with(this@ImageTextLiveFragment).load(Api.imgUrl(item)).apply(RequestOptions.centerCropTransform()).into(iv)
                            }
                            viewHolder.setOnClickListener(R.id.image, object : View.OnClickListener {
                                override fun onClick(view: View) {

                                    // Builds full URLs for every image in the message, keeping the
                                    // raw name when Api.imgUrl returns null. position opens the
                                    // overlay on the tapped image.
                                    val toList = list?.map {
                                        Api.imgUrl(it) ?: it
                                    }?.toMutableList() ?: mutableListOf()
                                    PosterOverlayView.show(mActivity, this@ImageTextLiveFragment, toList, position, R.id.image, gridView)
                                }
                            })
                        }
                    })


                }
                // Asks for a new layout after the visibility and column changes above, since
                // recycled rows may change height.
                holder.itemView.requestLayout()

            }
        })

        multiItemTypeAdapter.addItemViewDelegate(object : ItemViewDelegate<Message> {
            override fun isForViewType(item: Message, position: Int): Boolean {
                if (item.messageDetialTW == null) {
                    item.messageDetialTW = Api.getGson().fromJson(item.msg, MessageDetailTW::class.java)
                }
                // Video entries show headerPc as the cover image and videoText as the caption.
                return item.messageDetialTW?.twSendType == 2
            }

            override fun getItemViewLayoutId() = R.layout.item_tw_video

            override fun convert(holder: RecyclerViewHolder, t: Message, position: Int) {
                holder.setText(R.id.time, t.messageDetialTW?.editTime)
                holder.setText(R.id.content, t.messageDetialTW?.sendTwName)
                holder.setText(R.id.picContent, t.messageDetialTW?.content?.videoText)

                Glide.with(this@ImageTextLiveFragment).load(t.messageDetialTW?.content?.headerPc).apply(RequestOptions.centerCropTransform()).into(holder.getView(R.id.image) as ImageView)

                holder.setOnClickListener(R.id.image, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Passes the video URL, cover and text; any of them may be null if the
                        // parsed content lacks them.
                        VideoPlayerFragment.start(this@ImageTextLiveFragment, t.messageDetialTW?.content?.videoUrl, t.messageDetialTW?.content?.headerPc, t.messageDetialTW?.content?.videoText)
                    }
                })
            }
        })

         multiItemTypeAdapter.addItemViewDelegate(object : ItemViewDelegate<Message> {
             override fun isForViewType(item: Message, position: Int): Boolean {
                 if (item.messageDetialTW == null) {
                     item.messageDetialTW = Api.getGson().fromJson(item.msg, MessageDetailTW::class.java)
                 }
                 // Link entries render lineText as one clickable span that opens textUrl.
                 return item.messageDetialTW?.twSendType == 3
             }

             override fun getItemViewLayoutId() = R.layout.item_tw_link

             override fun convert(holder: RecyclerViewHolder, t: Message, position: Int) {
                 val string = t.messageDetialTW?.content?.lineText
                 val ss = SpannableString(string)
                 val msp = object : ClickableSpan() {
                     override fun onClick(widget: View) {
                         val intent = Intent()
                         intent.data = Uri.parse(t.messageDetialTW?.content?.textUrl)
                         intent.action = Intent.ACTION_VIEW
                         // Starts an ACTION_VIEW intent for textUrl, so whatever activity handles
                         // that URI opens it.
                         mActivity.startActivity(intent)
                     }
                 }
                 // The click span and the colour span both cover the whole text, from 0 to its
                 // length.
                 ss.setSpan(msp, 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                 ss.setSpan(ForegroundColorSpan(Color.parseColor("#0099EE")), 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                 val view = holder.getView(R.id.content) as TextView
                 view.text = ss
                 // Without LinkMovementMethod the TextView does not deliver taps to the
                 // ClickableSpan.
                 view.movementMethod = LinkMovementMethod.getInstance()

                 holder.setText(R.id.time, t.messageDetialTW?.editTime)
                 holder.setText(R.id.picContent, t.messageDetialTW?.editTime)

                 // Whatever was set on picContent just above is replaced by the caption, or hidden
                 // when there is none.
                 val picContent = t.messageDetialTW?.content?.picContent
                 if (picContent.isNullOrEmpty()) {
                     holder.setVisible(R.id.picContent, false)
                 } else {
                     holder.setVisible(R.id.picContent, true)
                     holder.setText(R.id.picContent, picContent)
                 }
             }
         })



        // Wraps the typed adapter so one header row sits above all messages and shows the
        // formatted mStartTime.
        val headerWrapper = object : HeaderWrapper<Any>(multiItemTypeAdapter, 100) {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_tw_header
            }

            override fun convert(holder: RecyclerViewHolder, position: Int) {
                holder.setText(R.id.time, Formatter.formatDate(mStartTime, "yyyy年MM月dd日 HH:mm:ss") + "开始")
            }
        }

        // Outermost wrapper, and the adapter actually installed. Its last item is the footer that
        // onStatusUpdated refreshes.
        val loadMoreWrapper = object : LoadMoreWrapper(headerWrapper, this) {
            override fun convert(mMore: IMore, holder: RecyclerViewHolder) {
                holder.itemView.visibility = View.VISIBLE

                val textView = holder.getView(R.id.footer_text) as TextView

                // Footer states: while loading there is no click action; after an error a tap
                // retries through loadMore; when more pages remain it shows a prompt; at the end
                // the footer is hidden and loses its listener.
                if (mMore.isLoading) {
                    textView.text = "加载中..."
                    holder.itemView.setOnClickListener(null)
                } else if (mMore.isError) {
                    textView.text = "点击加载更多"
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            mMore.loadMore()
                        }
                    })
                } else if (mMore.hasMore()) {
                    textView.text = "放开手..."
                } else {
                    textView.text = "没有更多了"
                    holder.itemView.visibility = View.GONE
                    holder.itemView.setOnClickListener(null)
                }
            }

        }
        return loadMoreWrapper

    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<List<Message>>> {

        // The next page is one past the pages already loaded, and a refresh restarts at 1. The
        // server takes a zero-based index, so page - 1 is sent. For example, with mPage 2 index 2
        // is requested, and a refresh requests index 0. The page size is 20.
        var page = mPage + 1

        if (isRefresh) {
            page = 1
        }

        return Api.create(BeiJingApi::class.java).getHistory(mLiveData?.id.toString() + "TWTG", page - 1, 20)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun handleData(data: Model<*>, isRefresh: Boolean) {
        // A failed response only shows its message. mData and mPage stay unchanged, so the same
        // page is requested again next time.
        if (!data.isSuccess) {
            errorToast(this, data.message)
            return
        }

        // On refresh the counter and list are reset before the first page is added. This leaves
        // mPage at 1 afterwards.
        if (isRefresh) {
            mPage = 0
            mData.clear()
        }
        // Incremented after every successful response, even one with null data.
        mPage++

        (data.data as List<Message>?)?.let {
            mData.addAll(it)
        }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // On success the whole list is redrawn. Any other status redraws only the last item, the
        // footer, so its text follows the loading state.
        if (status == LoadingStatus.SUCCESS) {
            (requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter!!).notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter!!.notifyItemChanged(requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter!!.itemCount - 1)
        }
    }

    /**
     * More pages are assumed only when a full page of 20 came back. For example, 20 items means
     * more and 13 means the end. Null data also means the end. The 20 here must match the page
     * size sent in getRequest.
     */
    override fun checkHasMore(data: List<Message>?) =
            data != null && data.size == 20

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_image_text_live
    }

    /**
     * Reports true whatever mData holds, including when it is empty.
     */
    override fun hasData(): Boolean {
        return true
    }


}
