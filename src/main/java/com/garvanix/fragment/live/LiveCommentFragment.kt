/*
 * Shows the comment stream of one live broadcast and lets the user post to it. Older comments are
 * paged in over HTTP through the ListFragment hooks getRequest, handleData and checkHasMore. New
 * ones arrive over an MQTT client that is opened in onViewCreated and closed in onDestroyView.
 * Each incoming payload is moved to the main thread, then either inserted at the top of mData or
 * forwarded to the activity-scoped LiveViewModel. Text comments are sent over HTTP, while gifts
 * are published straight to the live's TG topic. Every list entry parses its own JSON lazily, the
 * first time the adapter classifies it.
 */
package com.garvanix.fragment.live

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.extension.infoToast
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.ItemViewDelegate
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.listener.ScrollToPositionListener
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.Formatter
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.base.ListFragment
import com.garvanix.bean.LiveDetail
import com.garvanix.bean.Message
import com.garvanix.bean.MessageDetail
import com.garvanix.bean.MessageDetailTW
import com.garvanix.bean.Model
import com.garvanix.bean.Present
import com.garvanix.dialog.ImageInputDialog
import com.garvanix.dialog.PresentDialog
import com.garvanix.fragment.login.LoginFragment
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.content_live_comment.*
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.sufficientlysecure.htmltextview.HtmlTextView
import timber.log.Timber

/**
 * @Description:     评论界面
 */
class LiveCommentFragment : ListFragment() {
    private lateinit var liveViewModel: LiveViewModel
    /******************直播相关数据*************/
    private var mLiveData: LiveDetail? =null
    /******************直播相关数据*************/


    private var mPage: Int = 0
    /**
     * Created in onViewCreated. handlerMessage uses it to scroll back to the newest item at
     * position 0.
     */
    private var scrollTo: ScrollToPositionListener?=null
    /**
     * Created with the looper of the thread that constructs the fragment. messageArrived posts
     * through it so that handlerMessage touches mData and the adapter on that thread, not on the
     * MQTT callback thread.
     */
    val mHandler= Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the input
        // bar stays visible above it.
        mActivity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // The live detail comes from the fragment arguments under LIVEDATA. When it is absent,
        // every later use of mLiveData?.id yields null.
        mLiveData=arguments?.getSerializable(LIVEDATA) as LiveDetail?
        obtainData(false)
        // Scoped to the activity rather than the fragment, so the follow clicks, counters and
        // received messages are shared with whatever else the activity hosts.
        liveViewModel=ViewModelProviders.of(mActivity).get(LiveViewModel::class.java)
        //添加
        Api.create(BeiJingApi::class.java).addOnline(mLiveData?.id).retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe({ }, { Timber.e(it) })
        // Each follow click emitted by the shared ViewModel sends one upvote request for this
        // live. Like the online call, it retries on timeout and stops at DESTROY.
        liveViewModel.mFollowClick.observe(this,
            Observer {
                Api.create(BeiJingApi::class.java).addUpvoter(mLiveData?.id).retry(timeoutRetry())
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe({ }, { Timber.e(it) })
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MQTT client is built here, and disConnect releases it in onDestroyView. Each new
        // view therefore gets its own client with a fresh client id.
        initMqtt()
        scrollTo= ScrollToPositionListener()
        recycler_view?.addOnScrollListener(scrollTo!!)
        // Asks the base list for the next page when scrolling nears the end. That request goes
        // through getRequest and handleData.
        recycler_view?.addOnScrollListener(LoadMoreWrapper.EndlessScrollListener(this))
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = createAdapter()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disConnect()
    }

    override fun hasData(): Boolean = true

    /**
     * The single backing list for the adapter. History pages are appended at the end, live TG
     * messages are inserted at index 0, and DEL messages remove entries.
     */
    private val mData: MutableList<Message> = mutableListOf()

    private fun createAdapter(): RecyclerView.Adapter<*> {
        val multiAdapter = MultiItemTypeAdapter(mActivity, mData)
                //文字消息
            .addItemViewDelegate(object : ItemViewDelegate<Message> {
                override fun isForViewType(item: Message, position: Int): Boolean {
                    // History items only carry the raw msg JSON. The first delegate asked parses
                    // it and caches the result on the Message, so later delegates and convert
                    // reuse the parsed detail.
                    if(item.messageDetial==null)item.messageDetial=Api.getGson().fromJson(item.msg,MessageDetail::class.java)
                    return "msg"==item.messageDetial?.contentType
                }
                override fun getItemViewLayoutId(): Int = R.layout.item_live_comment_text_message
                override fun convert(holder: RecyclerViewHolder, t: Message, position: Int) {
                    val multi = MultiTransformation<Bitmap>(CenterCrop(), CircleCrop())
                    val options = RequestOptions().transform(multi)

                    // Avatar is centre-cropped and then circle-cropped, in that order, by the
                    // MultiTransformation above.
                    Glide.with(mActivity).load(t.messageDetial?.header)
                        .apply(options)
                        .into(holder.getView<ImageView>(R.id.image))
                    holder.setText(R.id.name, t.messageDetial?.nickName)
                    holder.setText(R.id.time, t.messageDetial?.editTime)

                    var text = ImageInputDialog.parseEmoJi(mActivity, t.messageDetial?.content)
                    holder.setText(
                        R.id.content, SpanUtils()
                            .append(text)
                            .create()
                    )
                    // Messages whose memberId is exactly 0 get the orange bubble, white text and
                    // orange arrow. All others use the white bubble. Both branches set every
                    // property because holders are recycled.
                    if (t.messageDetial!=null&&t.messageDetial!!.memberId==0L){
                        holder.setBackgroundColor(R.id.content, 0xFFE9640E.toInt())
                        holder.setTextColorRes(R.id.content, R.color.white)
                        holder.setImageResource(R.id.content_image, R.drawable.arrow_origin)
                    }else{
                        holder.setBackgroundColor(R.id.content, getColor(R.color.white))
                        holder.setTextColorRes(R.id.content, R.color.textColorPrimary)
                        holder.setImageResource(R.id.content_image, R.drawable.arrow)
                    }

                }
            })
        //礼物消息
            .addItemViewDelegate(object : ItemViewDelegate<Message> {
                override fun isForViewType(item: Message, position: Int): Boolean {
                    // Same lazy parse as the text delegate. Whichever delegate runs first fills
                    // messageDetial.
                    if(item.messageDetial==null)item.messageDetial=Api.getGson().fromJson(item.msg,MessageDetail::class.java)
                    return "present"==item.messageDetial?.contentType
                }

                override fun getItemViewLayoutId(): Int = R.layout.item_live_comment_gift_message
                override fun convert(holder: RecyclerViewHolder, t: Message, position: Int) {
                    var messageDetail=t.messageDetial
                    if (messageDetail!=null){
                        // Builds "<nickName>送出了<presentNum><presentName>". Number and name are
                        // concatenated as strings, so num "3" and name "X" render as "3X", with
                        // only that last span coloured magenta. The !! calls assume all three
                        // fields are present.
                        holder.setText(
                            R.id.message, SpanUtils().append(messageDetail.nickName!!).append("送出了")
                                .append(messageDetail.presentNum!! + messageDetail.presentName!!)
                                .setForegroundColor(getColor(R.color.magenta)).create()
                        )
                        Glide.with(this@LiveCommentFragment).load(messageDetail.presentImg)
                            .apply(RequestOptions().centerInside())
                            .into(holder.getView<ImageView>(R.id.image))
                    }

                }
            })
            //图片消息
            .addItemViewDelegate(object : ItemViewDelegate<Message> {
                override fun isForViewType(item: Message, position: Int): Boolean {
                    if(item.messageDetial==null)item.messageDetial=Api.getGson().fromJson(item.msg,MessageDetail::class.java)
                    // Picture messages are identified by contentType "twMsg", and the HTML in
                    // content may contain images and emoji.
                    return "twMsg"==item.messageDetial?.contentType
                }

                override fun getItemViewLayoutId(): Int = R.layout.item_live_comment_image_message
                override fun convert(holder: RecyclerViewHolder, message: Message, position: Int) {
                    var view =  holder.getView<HtmlTextView>(R.id.message)

                    // Missing nickname or content becomes an empty string, so a detail with
                    // neither renders just "：". The getter fetches image tags over HTTP.
                    view.setHtml((message.messageDetial?.nickName?:"")+"："+(message.messageDetial?.content?:""),
                            HtmlHttpImageEmojiGetter(view, true))


                }
            })
            // Wraps the multi-type adapter with a footer row whose text and click handler follow
            // the load-more state.
            return object : LoadMoreWrapper(multiAdapter, this) {
            override fun convert(mMore: IMore, holder: RecyclerViewHolder) {
                holder.itemView.visibility = View.VISIBLE
                val textView = holder.getView<TextView>(R.id.footer_text)
                when {
                    mMore.isLoading -> {
                        textView.text = "加载中..."
                        holder.itemView.setOnClickListener(null)
                    }
                    // After a failed page load, tapping the footer retries the same page. In other
                    // states the click listener is cleared so a recycled footer cannot trigger it.
                    mMore.isError -> {
                        textView.text = "点击加载更多"
                        holder.itemView.setOnClickListener {
                            mMore.loadMore()
                        }
                    }
                    mMore.hasMore() -> {
                        textView.text = "放开手..."
                    }
                    else -> {
                        textView.text = "没有更多了"
                        holder.itemView.visibility = View.GONE
                        holder.itemView.setOnClickListener(null)
                    }
                }
            }
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<List<Message>>> {
        // The server page index is zero-based. Example: with mPage 2, page becomes 3 and index 2
        // is requested. A refresh always requests index 0. The history topic key is the live id
        // followed by "TG".
        var page = mPage + 1
        if (isRefresh) page = 1
        return Api.create(BeiJingApi::class.java)
            .getHistory(mLiveData?.id.toString()+"TG", page - 1, 20)
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun handleData(data: Model<*>, isRefresh: Boolean) {
        if (!data.isSuccess) {
            errorToast(data.message)
            return
        }
        if (isRefresh) {
            // On refresh the counter drops to 0 and the increment below makes it 1, matching the
            // single page just loaded.
            mPage = 0
            mData.clear()
        }
        mPage++
        if (data.data != null) {
            // Pages are appended in server order after anything already present, including live
            // messages inserted at the top.
            mData.addAll(data.data as Collection<Message>)
        }
    }

    /**
     * A page shorter than the request size of 20 ends paging. A final page of exactly 20 still
     * allows one more request, which then comes back short.
     */
    override fun checkHasMore(data: List<Message>?): Boolean = data != null && data.size == 20

    override fun onStatusUpdated(status: LoadingStatus) {
        // A successful load redraws everything. Other statuses only redraw the last adapter
        // position, which is the load-more footer.
        if(status== LoadingStatus.SUCCESS){
            recycler_view?.adapter!!.notifyDataSetChanged()
        }else{
            recycler_view?.adapter!!.notifyItemChanged(recycler_view?.adapter!!.itemCount - 1)
        }
    }

    @OnClick(R.id.emoji_switch, R.id.gift, R.id.send, R.id.comment_edit)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.emoji_switch -> {
              // The emoji switch opens the input dialog with type 1, and tapping the edit box
              // opens it with type 0. Both paths need a login.
              showInputDialog(1)
            }
            R.id.comment_edit -> {
                showInputDialog(0)
            }
            R.id.send -> {
                comment()
            }
            R.id.gift -> {
                // Guests are sent to the login screen instead of the gift picker.
                if (!App.isLogin()) {
                    startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
                    return
                }
                var myInfo = App.getUser()
                var presentDialog = PresentDialog()
                presentDialog.setOnSendClickListener(object : PresentDialog.ISenderListener {
                    override fun send(present: Present?, order: Int) {
                        val message = MessageDetail()
                        message.presentImg = present?.img
                        message.presentName = present?.name
                        // The quantity chosen in the dialog is stored as a string, which the gift
                        // delegate later concatenates before the present name.
                        message.presentNum = order.toString()
                        message.contentId = generateCode()
                        message.nickName = myInfo.nickName
                        message.header = myInfo.profilePicture
                        message.editTime = Formatter.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
                        message.memberId = myInfo.id

                        message.contentType = "present"
                        // Gifts skip the HTTP sendMsg path and are published directly on the
                        // live's TG topic. They show in the list only if they come back through
                        // the TG subscription.
                        publishMessage("TG", Api.getGson().toJson(message))
                    }
                })
                presentDialog.showDialog(mActivity)
            }
        }
    }

    private fun showInputDialog(type: Int) {
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        var imageInputDialog= ImageInputDialog(mActivity)
        imageInputDialog.show(mActivity,type)
        imageInputDialog.setListener(object : ImageInputDialog.ISendClickLister {
            override fun onSend(content: String?) {
                // Text from the dialog is copied into comment_edit so comment() sends it through
                // the same validation and HTTP path as the inline box.
                comment_edit.setText(content)
                comment()
            }

        })
    }
    private fun comment() {
        if (!App.isLogin()) {
            startActivity(BackgroundActivity::class.java, LoginFragment::class.java)
            return
        }
        var myInfo = App.getUser()
        var content = comment_edit.text.toString()
        // Whitespace-only input is rejected with a hint, and nothing is sent.
        if (content.isBlank()) {
            infoToast("请输入评论内容")

            return
        }
        val message = MessageDetail()
        // A random eight-digit contentId identifies the message, and DEL messages match against it
        // when removing entries.
        message.contentId = generateCode()
        message.nickName = myInfo.nickName
        message.header = myInfo.profilePicture
        message.editTime = Formatter.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
        message.memberId = myInfo.id

        message.contentType = "msg"
        message.content = content
        // Keyboard and emoji panel are hidden before the blocking dialog appears.
        KeyboardUtils.hideSoftInput(comment_edit)
        emoji.visibility=View.GONE
        val dialog = BlockDialog.showDialog(mActivity)
        // mData is not touched here. The sent comment reaches the list only through
        // handlerMessage.
        Api.create(BeiJingApi::class.java)
            .sendMsg(mLiveData?.id, Api.getGson().toJson(message))
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(Consumer {
                // The blocking dialog is dismissed on both the success and the error callback. On
                // success the input is cleared; on failure the text stays so the user can resend.
                dialog.dismiss()
                if (it.isSuccess) {
                    comment_edit.setText("")
                    infoToast("发送成功")
                } else {
                    infoToast(it.message)
                }
            }, Consumer {
                Timber.e(it)
                dialog.dismiss()
                infoToast(it.message)
            })
    }
    var client:MqttAndroidClient?=null
    /**
     * Broker URI is read from the garvanix.mqtt system property, with a built-in default when it
     * is unset.
     */
    private val addr = System.getProperty("garvanix.mqtt", "tcp://127.0.0.1:1883")
    /**
     * Passed as the user context to connect, publish and disconnect. None of the listeners here
     * read it back.
     */
    private val userContext="123"
    private fun initMqtt(){
        var clientId=UUID.randomUUID().toString()!!.replace("-","")
        // Client id is "<liveId>_<userId>_3_<uuid without dashes>", with 0 as user id for guests.
        // Example: live 42, user 7 gives "42_7_3_" followed by 32 hex characters.
        var clientOid=if (App.isLogin())"${mLiveData?.id}_${App.getUser().id}_3_$clientId"
                    else "${mLiveData?.id}_0_3_$clientId"
        client = MqttAndroidClient(mActivity,addr,clientOid)
        val options = MqttConnectOptions().apply {
            // A persistent session, a 10 s connect timeout, client auto-reconnect and a 10 s
            // keep-alive.
            isCleanSession = false
            connectionTimeout = 10
            // 开启自动重连
            isAutomaticReconnect = true
            keepAliveInterval = 10
            password = "<DMS_SUB_KEY>".toCharArray()
            userName = "<DMS_PUB_KEY>";
        }
        val mqttCallback = object : MqttCallbackExtended {
            override fun connectionLost(cause: Throwable?) {
                Timber.e("[MQTT]已经断开连接")
                cause?.let { Timber.e(it) }
                // Starts a retry loop that checks every 5 s. If the client is connected it emits
                // on mSubject, which ends the loop through takeUntil; otherwise it calls connect
                // again. The loop also ends when the view is destroyed.
                Observable.interval(5, TimeUnit.SECONDS)
                        .compose(applySchedulers())
                        .takeUntil(mSubject)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(Consumer {
                            if (client?.isConnected!!){
                                //链接成功
                                mSubject.onNext(true)
                            }else{
                                Timber.e("重新连接")
                                client?.connect(options)
                            }
                        }, Consumer {
                            Timber.e(it)
                        })
            }


            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                Timber.e(if (reconnect) "重新连接成功" else "第一次连接成功")
                // Topics are re-subscribed after every connection, including automatic reconnects.
                // The emit on mSubject stops any retry loop started by connectionLost.
                subscribeTopics()
                mSubject.onNext(true)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                Timber.e("收到消息 主题:${topic} 内容: ${String(message!!.payload)}")
                // Paho calls this off the main thread, so handling is posted to mHandler before
                // any list or adapter access.
                mHandler.post(object :Runnable{
                    override fun run() {
                        handlerMessage(topic,message)
                    }

                })
            }
        }
        client?.setCallback(mqttCallback)
        val iMqttActionListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Timber.e("连接成功")
            }
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Timber.e("连接失败")
                errorToast("连接失败")
                // A failed first connect reuses the connectionLost path, so it enters the same 5 s
                // retry loop.
                mqttCallback.connectionLost(exception)
            }
        }
        client?.connect(options, userContext, iMqttActionListener)
    }
    /**
     * Signals that a connection is up. Each retry interval runs until this emits.
     */
    val mSubject=PublishSubject.create<Boolean>()
    internal fun subscribeTopics(){
        // Every live topic is the live id followed by a suffix, such as "42TG" for live 42.
        // Subscriptions use QoS 1.
        subscribeTopic(mLiveData?.id,"TG")
        subscribeTopic(mLiveData?.id,"DEL")
        subscribeTopic(mLiveData?.id,"MUTE")
        subscribeTopic(mLiveData?.id,"BLACK")
        subscribeTopic(mLiveData?.id,"KICK")
        //点赞
        subscribeTopic(mLiveData?.id,"UPVOTER")
        subscribeTopic(mLiveData?.id,"ONLINE")
        subscribeTopic(mLiveData?.id,"JK")
        subscribeTopic(mLiveData?.id,"TWTG")
        subscribeTopic(mLiveData?.id,"STICK")
        subscribeTopic(mLiveData?.id,"SYSTEMMSG")
        // This topic is subscribed without the live-id prefix.
        subscribeTopic(null,"sjbjliveonline")

    }

    private fun subscribeTopic(liveId: Long?, topic: String) {
        var mToptic=topic
        if (liveId!=null){
            // Only a non-null id is prepended. With a null id the bare topic name is used.
            mToptic=liveId.toString()+topic
        }
        client?.subscribe(mToptic, 1)
    }

    internal fun handlerMessage(mTopic: String?, message: MqttMessage?) {
        if (message?.payload==null)return
        val gson=Api.getGson()
        // Removing the live id's text from the topic recovers the suffix: "42TG" becomes "TG".
        // Topics whose remainder matches no branch are ignored.
        when((mTopic?:"").replace(mLiveData?.id.toString(),"")){
            "TG"->{
                val detail=gson.fromJson(String(message!!.payload), MessageDetail::class.java)
                var item=Message()
                item.msg=String(message!!.payload)
                item.messageDetial=detail
                // Live comments go to the top of the list and the view scrolls back to them. Every
                // TG message, text or gift, is also posted to the ViewModel's mPresentRecived.
                mData.add(0,item)
                recycler_view.adapter?.notifyItemInserted(0)
                scrollTo?.scrollToPosition(recycler_view, 0)
                liveViewModel.mPresentRecived?.postValue(item.messageDetial)

            }
            "TWTG"->{
                val detail=gson.fromJson(String(message!!.payload), MessageDetailTW::class.java)
                val item=Message()
                item.msg=String(message!!.payload)
                item.messageDetialTW=detail
                // Picture-text messages are not added to this list. They are only forwarded
                // through the ViewModel.
                liveViewModel.mTWMessage?.postValue(item)
            }
            "DEL"->{
                //刪除消息
                val message=gson.fromJson(String(message!!.payload), MessageDetail::class.java)
                val iterator=mData.iterator()
                while (iterator.hasNext()){
                    val messageTemp=iterator.next()
                    // Entries loaded from history may not have been parsed yet, so they are parsed
                    // here before their contentId is compared.
                    if(messageTemp.messageDetial==null)messageTemp.messageDetial=gson.fromJson(messageTemp.msg,MessageDetail::class.java)
                    if (messageTemp.messageDetial!=null&&messageTemp.messageDetial!!.contentId==message.contentId){
                        // Removal uses the iterator, so every entry with a matching contentId is
                        // dropped during the same pass.
                        iterator.remove()
                        recycler_view.adapter?.notifyDataSetChanged()
                    }
                }

            }
            "SYSTEMMSG"->{
            }
            "KICK"->{
            }
            "MUTE"->{
                //禁言
                Timber.e("禁言")
            }
            "BLACK"->{
            }
            "STICK"->{
            }
            "JK"->{
            }

            //点赞人数
            "UPVOTER"->{
                val message=gson.fromJson(String(message!!.payload), MessageDetail::class.java)
                // The count is carried as a string in content. A null content clears the LiveData
                // value to null. setValue is allowed here because handlerMessage runs through
                // mHandler.
                liveViewModel.mFollowCount?.value=if (message.content != null) Integer.parseInt(message.content) else null
            }
            //在线人数
            "ONLINE"->{
                val message=gson.fromJson(String(message!!.payload), MessageDetail::class.java)
                liveViewModel.mOnlineCount?.value=if (message.content != null) Integer.parseInt(message.content) else null
            }


        }
    }
    private fun publishMessage(topic:String,message :String){
        // Publishes to "<liveId><topic>" with QoS 1 and no retain flag. Success or failure is only
        // logged, and the caller gets no notice.
        client?.publish(mLiveData?.id.toString()+topic, message.toByteArray(), 1, false,userContext,object :
            IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Timber.e("发布消息成功: "+message)

            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Timber.e("发布消息失败")

            }
        })
    }

    private fun disConnect() {
        val iMqttActionListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Timber.e("断开连接成功")
            }
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Timber.e("断开连接失败")
            }
        }
        // Releases the client's service resources and then disconnects. Both calls are skipped
        // when no client was created.
        client?.unregisterResources()
        client?.close()
        client?.disconnect(userContext,iMqttActionListener)
    }

    //生成八位数的码
    private fun generateCode(): Long {
        val r = java.util.Random()
        // nextInt(99999999) % 90000000 lies in 0..89999999, so the result is 10000000..99999999,
        // always eight digits. Example: a draw of 95000000 gives 5000000 + 10000000 = 15000000.
        return (10000000+r.nextInt(99999999)%90000000).toLong()
    }

    companion object {
        /**
         * Argument key under which callers pass the LiveDetail that onCreate reads.
         */
        const val LIVEDATA="live_data"
    }

    override fun getContentLayoutResourceId(): Int =R.layout.content_live_comment
}
