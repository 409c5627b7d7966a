/*
 * Shows the topics of one community so the user can pick one, which is handed back to the calling
 * activity as the result. onCreate reads the community id and admin flag from the fragment
 * arguments and starts the load, which goes through getRequest. Admins also get an add button in
 * the toolbar and a long-press menu on each row for deleting or renaming. Add, delete and edit
 * each show a blocking dialog and call CommunityApi with the shared retry and scheduler
 * transformers, bound to the fragment's DESTROY event. On success they reload the list with
 * obtainData(true).
 */
package com.garvanix.fragment.community.tab2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.UiUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnItemClickListener
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.base.CommonUnPageListFragment
import com.garvanix.bean.Model
import com.garvanix.bean.Topic

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import timber.log.Timber

class TopicFragment : CommonUnPageListFragment<Topic>() {

    /**
     * Set from the arguments in onCreate and read by initTopBar and by every row binding, so it
     * has to be set before those run; false hides all editing controls.
     */
    var isAdmin = false
    var communityId = 0L
    private var rightTextView: View? = null

    companion object {
        const val IS_ADMIN: String = "is_admin"
        const val DATA = "data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments: with none, the !! throws, and a missing key just gives 0.
        communityId = arguments?.getLong(DATA, 0)!!
        isAdmin = arguments?.getBoolean(IS_ADMIN, false)!!
        // First load passes isRefresh false; the reloads after add, edit or delete pass true.
        obtainData(false)
    }


    override fun initTopBar(activity: CommonActivity) {
        super.initTopBar(activity)
        if (!isAdmin) {
            return
        }
        // Non-admins return above, so only admins get this toolbar button and its add dialog.
        rightTextView = UiUtils.setToolbarRightTextView(mActivity, activity.toolBar, "添加")
        rightTextView?.setOnClickListener {
            MaterialDialog.Builder(requireContext())
                    .title("输入话题名称")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input("请输入话题名称", "", object : MaterialDialog.InputCallback {
                        override fun onInput(dialog: MaterialDialog, input: CharSequence) {
                            // Empty or whitespace-only names are rejected locally and no request
                            // is sent.
                            if (input.isBlank()) {
                                infoToast("请输入话题名称")
                                return
                            }
                            // The blocking dialog is dismissed in both the success and the error
                            // consumer, so it cannot outlive the request.
                            var blockDialog = BlockDialog.showDialog(mActivity)
                            Api.create(CommunityApi::class.java)
                                    .addTopic(communityId, input.toString())
                                    .retry(CommonPageListFragment.timeoutRetry())
                                    .compose(CommonPageListFragment.applySchedulers())
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribe(Consumer { model ->
                                        blockDialog.dismiss()
                                        // The server can answer normally yet report failure; its
                                        // message is shown, and the list is left as it was.
                                        if (!model.isSuccess) {
                                            infoToast(model.message)
                                        } else {
                                            infoToast("编辑成功")
                                            // Reloads the whole topic list rather than inserting
                                            // the new topic locally, so the shown order is
                                            // whatever the server returns.
                                            obtainData(true)
                                        }
                                    }, Consumer { error ->
                                        Timber.e(error)
                                        blockDialog.dismiss()
                                        infoToast(error.message)
                                    })
                        }
                    }).negativeText("取消")
                    .positiveText("确定").show()
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val dividerItemDecoration = DividerItemDecoration(mActivity, RecyclerView.VERTICAL)
        // Gives each row a separator line drawn from R.drawable.divider.
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider))
        mRecyclerView.addItemDecoration(dividerItemDecoration)

        // The adapter reads the fragment's mData list, so a reload that replaces its contents and
        // notifies the adapter shows the new topics.
        val dataAdapter = object : RecyclerViewAdapter<Topic>(mActivity, R.layout.item_commnity_topic, mData) {
            override fun convert(holder: RecyclerViewHolder, data: Topic, position: Int) {
                holder.setText(R.id.text, data.name)
                // Tapping a topic returns it to the calling activity
                holder.setOnClickListener(R.id.root, View.OnClickListener {
                    var intent = Intent().apply {
                        // Returns the picked Topic under the key DATA, the same key used for the
                        // community id argument.
                        putExtra(DATA, data)
                    }
                    mActivity.setResult(Activity.RESULT_OK, intent)
                    // Finishing right after setResult delivers the pick to the caller and closes
                    // the picker.
                    mActivity.finish()
                })
                // Long-press editing is attached only for admins.
                if (isAdmin) {
                    holder.itemView.setOnLongClickListener(View.OnLongClickListener {
                        doOperate(data)
                        // Returning true consumes the long press, so the row's click handler does
                        // not also return the topic to the caller.
                        return@OnLongClickListener true
                    })
                }
            }
        }

        // LoadMoreWrapper decorates the row adapter and is given this fragment as its second
        // argument.
        return object : LoadMoreWrapper(dataAdapter, this) {}
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<List<Topic>>> {
       // The whole topic list comes back in one request; isRefresh, page and pageSize are not
       // used.
       return Api.create(CommunityApi::class.java).topic(communityId)
    }

    //修改,删除
    private fun doOperate(data: Topic) {
        // Bottom sheet of two actions whose positions follow the array order: 0 deletes the topic
        // and 1 renames it.
        val dialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(ArrayAdapter<Any>(mActivity, R.layout.dialog_item, R.id.item, arrayOf("删除", "编辑")))
                .setOnItemClickListener(object : OnItemClickListener {
                    // The menu is dismissed before the chosen action opens its own dialog.
                    override fun onItemClick(dialog: DialogPlus?, item: Any?, view: View?, position: Int) {
                        dialog?.dismiss()
                        when (position) {
                            0 -> doDelete(data)
                            1 -> doEdit(data)
                        }
                    }
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
        // The header and footer views are looked up after show() to set the header text and make
        // the footer tap close the menu.
        dialog.show()
        (dialog.headerView.findViewById(R.id.header) as TextView).text = "删除该评论?"
        (dialog.footerView.findViewById(R.id.footer) as TextView).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Deletion needs a second confirmation; only the positive button sends the request.
     */
    private fun doDelete(data: Topic) {
        MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("确定删除?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        dialog.dismiss()
                        var blockDialog = BlockDialog.showDialog(mActivity)
                        Api.create(CommunityApi::class.java)
                                .deleteTopic(data.id, communityId)
                                .retry(CommonPageListFragment.timeoutRetry())
                                .compose(CommonPageListFragment.applySchedulers())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(Consumer { model ->
                                    blockDialog.dismiss()
                                    // On a reported failure the message is shown and the list is
                                    // not reloaded.
                                    if (!model.isSuccess) {
                                        infoToast(model.message)
                                    } else {
                                        infoToast("删除成功")
                                        obtainData(true)
                                    }
                                }, Consumer { error ->
                                    Timber.e(error)
                                    blockDialog.dismiss()
                                    infoToast(error.message)
                                })
                    }
                })
                .show()
    }


    //编辑名称
    private fun doEdit(data: Topic) {
        // Same flow as adding, but the input starts with the topic's current name and editTopic
        // receives the topic id.
        MaterialDialog.Builder(requireContext())
                .title("输入话题名称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("请输入话题名称", data.name, object : MaterialDialog.InputCallback {
                    override fun onInput(dialog: MaterialDialog, input: CharSequence) {
                        // A blank new name is rejected locally, so a topic cannot be renamed to an
                        // empty string here.
                        if (input.isBlank()) {
                            infoToast("请输入话题名称")
                            return
                        }
                        var blockDialog = BlockDialog.showDialog(mActivity)
                        Api.create(CommunityApi::class.java)
                                .editTopic(data.id, communityId, input.toString())
                                .retry(CommonPageListFragment.timeoutRetry())
                                .compose(CommonPageListFragment.applySchedulers())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(Consumer { model ->
                                    blockDialog.dismiss()
                                    if (!model.isSuccess) {
                                        infoToast(model.message)
                                    } else {
                                        infoToast("编辑成功")
                                        // A successful rename reloads the list, so the new name
                                        // appears from the server data rather than being patched
                                        // into the row.
                                        obtainData(true)
                                    }
                                }, Consumer { error ->
                                    Timber.e(error)
                                    blockDialog.dismiss()
                                    infoToast(error.message)
                                })
                    }
                }).negativeText("取消")
                .positiveText("确定").show()
    }

    /**
     * Toolbar title of this picker screen.
     */
    override fun getTitle(): String {
        return "选择话题"
    }
}
