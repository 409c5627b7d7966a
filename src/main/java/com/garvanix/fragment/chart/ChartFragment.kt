/*
 * A one-to-one private message screen hosted in BackgroundActivity. The companion start methods
 * pack ids and types into a Bundle, and onCreate copies them into fields that getRequest and
 * sendMessage read later. getRequest picks one of two ChartApi queries by request type, and
 * createAdapter draws each Chart with one of two bubble layouts. Sending and deleting both show a
 * BlockDialog while the call runs: a send reloads the list on success, while a delete removes the
 * item locally.
 */
package com.garvanix.fragment.chart

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.widget.RxTextView
import com.library.base.dialogplus.BlockDialog
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.MultiItemTypeAdapter
import com.library.base.recyclerview.base.ItemViewDelegate
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.softkeyinput.emoji.EmojiPanLayout
import com.library.base.softkeyinput.emoji.EmotionInputDetector
import com.library.base.utils.Formatter
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ChartApi
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.Chart
import com.garvanix.bean.Model
import com.garvanix.fragment.me.MediaDetailHubFragment
import com.garvanix.fragment.me.UserDetailFragment

import es.dmoral.toasty.Toasty

import io.reactivex.Observable

import timber.log.Timber

/**
 * 我的聊天
 * Request Type
 * 1：按senderId和receiverId查询聊天
 * 2：只按receiverId查询聊天
 */
class ChartFragment : CommonUnPageListFragment<Chart>() {

    /**
     * Bundle keys shared by both start overloads and read back in onCreate.
     */
    companion object {
        private const val SENDER_ID = "senderId"
        private const val RECEIVER_ID = "receiverId"
        private const val REQUEST_TYPE = "requestType"
        private const val MESSAGE_TYPE = "messageType"

        /**
         * Opens the chat with request type 1, storing both the sender and receiver ids.
         */
        @JvmStatic
        fun start(fragment: BaseFragment, senderId: Long, receiverId: Long, messageType: Int) {
            val bundle = Bundle().apply {
                putLong(SENDER_ID, senderId)
                putLong(RECEIVER_ID, receiverId)
                putInt(MESSAGE_TYPE, messageType)
                putInt(REQUEST_TYPE, 1)
            }
            fragment.startActivity(BackgroundActivity::class.java, ChartFragment::class.java, bundle)
        }

        /**
         * Opens the chat with request type 2, storing receiverType under the message type key and
         * leaving SENDER_ID unset, so onCreate reads senderId as 0. If receiverId equals the
         * logged-in user's id, a toast is shown instead and nothing opens.
         */
        @JvmStatic
        fun start(fragment: BaseFragment, receiverType: Int, receiverId: Long) {
            if (App.getUser().id != receiverId) {
                val bundle = Bundle().apply {
                    putLong(RECEIVER_ID, receiverId)
                    putInt(REQUEST_TYPE, 2)
                    putInt(MESSAGE_TYPE, receiverType)
                }
                fragment.startActivity(BackgroundActivity::class.java, ChartFragment::class.java, bundle)
            } else {
                // The !! throws if the calling fragment has no context.
                Toasty.info(fragment.context!!, "不能和自己聊天").show()
            }
        }
    }

    /**
     * Nullable because onCreate assigns them through arguments?; if arguments is null, every one
     * of these becomes null.
     */
    private var senderId: Long? = 0
    private var receiverId: Long? = 0
    private var messageType: Int? = 0
    private var requestType: Int? = 1

    private var inputDetector: EmotionInputDetector? = null

    override fun getContentLayoutResourceId(): Int = R.layout.content_chart

    override fun getTitle(): String? = "私信"

    override fun hasData(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt and getLong fall back to 0 when a key is absent.
        requestType = arguments?.getInt(REQUEST_TYPE, 0)
        messageType = arguments?.getInt(MESSAGE_TYPE, 0)
        receiverId = arguments?.getLong(RECEIVER_ID, 0)
        senderId = arguments?.getLong(SENDER_ID, 0)
        // Starts the first load; sendMessage repeats this call with true after a successful send.
        obtainData(false)
    }

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SoftKeyInputHidWidget.assistActivity(mActivity)
        //处理输入事件
        inputDetector = EmotionInputDetector.with(mActivity)
                .bindSendButton(view.findViewById(R.id.send))
                .bindToEditText(view.findViewById(R.id.comment_edit))
                .setEmotionView(view.findViewById(R.id.emoji))
                .bindToContent(view.findViewById(R.id.swipe_refresh_layout))
                .bindToEmotionButton(view.findViewById(R.id.emoji_switch))
                .build()

        // The emoji panel is told which EditText to insert into, matching the one bound to the
        // detector above.
        view.findViewById<EmojiPanLayout>(R.id.emoji)
                .setUseSystemDefault(true)
        view.findViewById<EmojiPanLayout>(R.id.emoji)
                .setEdit(view.findViewById(R.id.comment_edit))

        // The IME send action triggers the same sendMessage as the send button and returns true to
        // consume the event; any other action returns false. The empty subscribe() is what
        // activates the listener.
        RxTextView.editorActionEvents(view.findViewById(R.id.comment_edit)) {
            return@editorActionEvents when (it.actionId()) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    true
                }
                else -> {
                    false
                }
            }
        }.subscribe()
    }

    /**
     * Two delegates share mData: the first accepts only messages whose senderId is the current
     * user, while the second accepts every item.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        val adapter = MultiItemTypeAdapter<Chart>(mActivity, mData)
        adapter.addItemViewDelegate(object : ItemViewDelegate<Chart> {
            override fun getItemViewLayoutId(): Int = R.layout.item_chart_me
            override fun isForViewType(item: Chart, position: Int): Boolean {
                return item.senderId == App.getUser().id
            }

            override fun convert(holder: RecyclerViewHolder, data: Chart, position: Int) {
                Glide.with(mActivity)
                        .load(data.senderImg)
                        .apply(RequestOptions().circleCrop())
                        .into(holder.getView(R.id.image))
                holder.setText(R.id.message, data.messageContent)
                // messageTime must be non-null, or the !! throws while binding.
                holder.setText(R.id.time, Formatter.formatDate(data.messageTime!!, "yyyy-MM-dd HH:mm:ss"))
                // Only the current user's own messages get the long-press delete prompt.
                holder.itemView.setOnLongClickListener {
                    deleteComfirm(data)
                    true
                }
            }
        })
        adapter.addItemViewDelegate(object : ItemViewDelegate<Chart> {
            override fun getItemViewLayoutId(): Int = R.layout.item_chart_other
            override fun isForViewType(item: Chart, position: Int): Boolean {
                return true
            }

            override fun convert(holder: RecyclerViewHolder, data: Chart, position: Int) {
                Glide.with(mActivity)
                        .load(data.senderImg)
                        .apply(RequestOptions().circleCrop())
                        .into(holder.getView(R.id.image))
                holder.setText(R.id.message, data.messageContent)
                holder.setText(R.id.time, Formatter.formatDate(data.messageTime!!, "yyyy-MM-dd HH:mm:ss"))

                // A messageStatus of 1 shows the text in textColorPrimary; any other value,
                // including null, uses textColor.
                if (data.messageStatus == 1) {
                    holder.setTextColor(R.id.message, getColor(R.color.textColorPrimary))
                } else {
                    holder.setTextColor(R.id.message, getColor(R.color.textColor))
                }
                holder.setOnClickListener(R.id.image, View.OnClickListener {
                    // Tapping the avatar routes by messageType: 1 opens MediaDetailHubFragment,
                    // and 0 or 2 opens UserDetailFragment. Any other value does nothing.
                    when (data.messageType) {
                        1 -> {
                            MediaDetailHubFragment.start(this@ChartFragment, data.senderId!!, data.senderName ?: "", data.senderImg)
                        }
                        0, 2 -> {
                            UserDetailFragment.start(this@ChartFragment, data.senderId!!, data.senderImg ?: "", data.senderName ?: "")
                        }
                    }
                })
            }
        })
        return adapter
    }

    /**
     * page and pageSize are ignored, so each load fetches the whole conversation. Only requestType
     * 2 uses getRelateForScene2; any other value, null included, uses getRelate. Both retry on
     * timeout and stop when the fragment is destroyed.
     */
    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<List<Chart>>> {
        return if (requestType == 2) {
            Api.create(ChartApi::class.java).getRelateForScene2(receiverId, messageType!!)
                    .retry(timeoutRetry())
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
        } else {
            Api.create(ChartApi::class.java).getRelate(senderId, receiverId, messageType!!)
                    .retry(timeoutRetry())
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
        }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        super.onStatusUpdated(status)
        if (status == LoadingStatus.SUCCESS) {
            // Posting with a 100 ms delay lets the list finish updating before it jumps to the
            // last index (size 5 scrolls to position 4).
            mRecyclerView.postDelayed({ mRecyclerView.scrollToPosition(mData.size - 1) }, 100)
        }
    }

    /**
     * A ButterKnife click binding on the send button; the keyboard's send action is a second path
     * to the same method.
     */
    @OnClick(R.id.send)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.send -> {
                sendMessage()
            }
        }
    }

    private fun sendMessage() {
        // The text is trimmed first, so input made only of spaces counts as blank and stops with a
        // toast.
        val content = view!!.findViewById<EditText>(R.id.comment_edit).text.toString().trim()
        if (content.isBlank()) {
            Toasty.info(mActivity, "请输入内容").show()
            return
        }
        inputDetector?.hideInput()
        val dialog = BlockDialog.showDialog(mActivity)
        // A messageType of 1 is sent as 0, while every other value passes through unchanged. For
        // example, 2 stays 2.
        val type = if (messageType == 1) 0 else messageType
        // When the current user is the receiver, the reply goes to the sender. For example, with
        // senderId 7, receiverId 3 and current user 3, replyToId is 7. Request type 2 never opens
        // with receiverId equal to the current user, so it always replies to receiverId.
        val replyToId = if (receiverId == App.getUser().id) senderId else receiverId
        Api.create(ChartApi::class.java).add(replyToId, content, type!!)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    // The dialog is dismissed before the success check, so both the success and
                    // failure branches close it.
                    dialog.dismiss()
                    if (!it.isSuccess) {
                        Toasty.error(mActivity, it.message).show()
                        return@subscribe
                    }
                    // On success the input is cleared and the conversation is fetched again
                    // through obtainData(true), rather than the sent message being inserted
                    // locally.
                    view!!.findViewById<EditText>(R.id.comment_edit).setText("")
                    obtainData(true)
                }, {
                    Timber.e(it)
                    dialog.dismiss()
                    Toasty.error(mActivity, it.message ?: it.toString()).show()
                })
    }

    /**
     * doDelete runs only from the positive button; the negative button just closes the dialog.
     */
    internal fun deleteComfirm(id: Chart?) {
        MaterialDialog.Builder(mActivity).title("提示").content("确定要删除这条消息?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive { dialog, _ ->
                    run {
                        dialog.dismiss()
                        doDelete(id)
                    }
                }
                .show()
    }

    private fun doDelete(id: Chart?) {
        val dialog = BlockDialog.showDialog(mActivity)
        // id?.id passes null to the API when no Chart is given.
        Api.create(ChartApi::class.java).delete(id?.id)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe({
                    dialog.dismiss()
                    if (!it.isSuccess) {
                        Toasty.error(mActivity, it.message).show()
                        return@subscribe
                    }
                    Toasty.info(mActivity, "删除成功").show()
                    // The item is removed from mData without a reload, and notifyDataSetChanged
                    // redraws the whole list.
                    mData.remove(id)
                    mRecyclerView.adapter?.notifyDataSetChanged()
                }, {
                    Timber.e(it)
                    dialog.dismiss()
                    Toasty.error(mActivity, it.message ?: it.toString()).show()
                })
    }
}
