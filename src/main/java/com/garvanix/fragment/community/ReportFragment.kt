/*
 * Lets the user pick one of six fixed report reasons from a grid, type a description and post a
 * report for the community and post ids from the arguments. onCreate reads the ids and fills
 * reportItems. The grid adapter keeps one selection in reportItems and selectedReport. The submit
 * click runs doReport, which checks both inputs, shows a blocking dialog and calls
 * CommunityApi.postReport. A successful reply finishes the hosting activity, while a failed reply
 * or error only dismisses the dialog and shows a toast.
 */
package com.garvanix.fragment.community

import android.view.View
import android.os.Bundle
import android.widget.EditText

import butterknife.OnClick

import com.blankj.utilcode.util.KeyboardUtils
import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.getValue
import com.library.base.extension.infoToast
import com.library.base.extension.isEmpty
import com.library.base.fragments.BaseFragment
import com.library.base.listview.CommonAdapter
import com.library.base.listview.ViewHolder
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.widget.NoScrollerGridView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.bean.Model

import io.reactivex.functions.Consumer

import timber.log.Timber

class ReportFragment : BaseFragment() {
    /**
     * Bundle.getLong returns 0 for a missing key, so these stay null only when the fragment has no
     * arguments.
     */
    private var communityId: Long? = null
    private var postId: Long? = null

    val reportItems = mutableListOf<ReportItem>()
    /**
     * Points at the one item whose isSelected is true, or is null until the user taps a cell;
     * doReport refuses to submit while it is null.
     */
    var selectedReport: ReportItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftKeyInputHidWidget.assistActivity(mActivity)
        communityId = arguments?.getLong(COMMUNITY_ID)
        postId = arguments?.getLong(POST_ID)
        // The order of these adds is the grid order, and the chosen title is sent unchanged as the
        // report type.
        reportItems.add(ReportItem("垃圾营销"))
        reportItems.add(ReportItem("淫秽色情"))
        reportItems.add(ReportItem("不实信息"))
        reportItems.add(ReportItem("敏感信息"))
        reportItems.add(ReportItem("抄袭内容"))
        reportItems.add(ReportItem("骚扰"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridView = view.findViewById<NoScrollerGridView>(R.id.gridview)
        // The adapter works on reportItems itself, so flag changes made in the click listener
        // appear once notifyDataSetChanged redraws.
        gridView.adapter = object : CommonAdapter<ReportItem>(mActivity, R.layout.item_report, reportItems) {
            override fun convert(viewHolder: ViewHolder, item: ReportItem, position: Int) {
                viewHolder.setText(R.id.text, item.title)
                viewHolder.setSelected(R.id.text, item.isSelected)
                // A fresh listener is attached on every convert call, capturing the item for that
                // position.
                viewHolder.getConvertView()?.setOnClickListener(object :View.OnClickListener {
                    override fun onClick(v: View) {
                        // Single choice: clear all others and select this item
                        if (item.isSelected) return
                        reportItems.forEach { report -> report.isSelected = false }
                        item.isSelected = true
                        selectedReport = item
                        // Redraws every cell so the previously selected one loses its selected
                        // state.
                        notifyDataSetChanged()
                    }
                })
            }
        }
    }

    @OnClick(R.id.submit)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.submit -> doReport()
        }
    }

    /**
     * Checks run in order: first a reason must be chosen, then the content must be non-empty. Each
     * failure toasts and returns before the dialog or any network call.
     */
    private fun doReport() {
        if (selectedReport == null) {
            infoToast(this, "请选择举报类型")
            return
        }
        val content = requireView().findViewById<EditText>(R.id.content)
        if (content.isEmpty()) {
            infoToast(this, "请输入举报内容")
            return
        }
        val userId = App.getUser().id
        KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.content))
        val dialog = BlockDialog.showDialog(mActivity)
        // communityId and postId are forced with !!, so a fragment that got no arguments throws
        // here. start always writes both.
        Api.create(CommunityApi::class.java).postReport(
            communityId!!,
            postId!!, userId, selectedReport!!.title,
            requireView().findViewById<EditText>(R.id.content).getValue()
        )
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Consumer<Model<Any>> {
                override fun accept(model: Model<Any>) {
                    // Both callbacks dismiss the dialog before any other step.
                    dialog.dismiss()
                    // A reply with isSuccess false keeps the screen open and shows the server's
                    // message.
                    if (!model.isSuccess) {
                        infoToast(this@ReportFragment, model.message)
                        return
                    }
                    infoToast(this@ReportFragment, "举报成功")
                    mActivity.finish()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    Timber.e(throwable)
                    dialog.dismiss()
                    // Errors reach this callback only after the retry policy gives up, and their
                    // message is shown as is.
                    infoToast(this@ReportFragment, throwable.message)
                }
            })
    }

    override fun onBackPressed(): Boolean {
        // requireView throws if the view is already gone.
        KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.content))
        return super.onBackPressed()
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_report
    }

    override fun getTitle(): String {
        return "举报"
    }

    companion object {
        const val COMMUNITY_ID = "community_id"
        const val POST_ID = "post_id"
        @JvmStatic
        fun start(communityId: Long, postId: Long, baseFragment: BaseFragment, requestCode: Int = -1) {
            // Both ids are always written, so onCreate finds real values when the screen is opened
            // this way.
            val bundle = Bundle().apply {
                putLong(COMMUNITY_ID, communityId)
                putLong(POST_ID, postId)
            }
            baseFragment.startActivity(CommonActivity::class.java, ReportFragment::class.java, bundle, requestCode)
        }
    }
}
