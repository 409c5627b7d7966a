/*
 * Shows a paged list of comments for one community article, with nested reply lists, delete
 * buttons and a link from each row to a comment detail screen. The article id comes from the
 * fragment arguments. A CommunityViewModel shared with the activity supplies the community id and
 * an mComment signal that reloads the list. When the user is logged in, each page request is
 * zipped with an authority request, which refills authoritys; isOwner reads that list to decide
 * delete rights. Deletes go through CommunityApi behind a blocking dialog and reload with
 * obtainData(true).
 */
package com.garvanix.fragment.community.article.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.infoToast
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.library.base.utils.Formatter
import com.library.base.widget.text.ClickableMovementMethod
import com.library.base.widget.text.URLSpan
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Authority
import com.garvanix.bean.CommunityComment
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.fragment.community.CommunityViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import timber.log.Timber

class CommunityCommentFragment  : CommonPageListFragment<CommunityComment>() {

    companion object {
        /**
         * Argument key holding the article id that onCreate reads into communityID.
         */
        const val DATA = "data"
    }

    /**
     * Null only when the fragment has no arguments; a missing key gives 0. It is sent with each
     * comment page and post request, and the row click forces it non-null.
     */
    internal var communityID: Long? = null
    private var viewModel: CommunityViewModel? = null
    /**
     * Cleared and refilled by getRequest on logged-in page loads whose authority response is not
     * an error, then read by isOwner.
     */
    private var authoritys: ArrayList<Authority> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so every fragment of that activity gets the same instance and
        // the same LiveData values.
        viewModel = ViewModelProviders.of(mActivity).get(CommunityViewModel::class.java!!)
        communityID    = arguments?.getLong(DATA, 0)
        // The first load is requested here with false; every later reload in this class passes
        // true.
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The only-main and sort observers just show a toast with the new value.
        viewModel?.mOnlyShowMain?.observe(this, Observer { b ->
            infoToast(if (b) "只看楼主" else "查看全部")
        })
        viewModel?.mSort?.observe(this,  Observer {b->
            infoToast("排序" + b)
        })

        // Any new mComment value reloads the list, whatever the value is.
        viewModel?.mComment?.observe(this,  Observer {b->
            obtainData(true)
        })
        // The post's community arrives with the detail, maybe after the rows are bound.
        viewModel?.mCommunityId?.observe(this, Observer { mRecyclerView?.adapter?.notifyDataSetChanged() })
    }

    /**
     * The observers were registered against the fragment's lifecycle, not the view's, so they must
     * be removed here; otherwise recreating the view would add a second observer to each LiveData.
     */
    override fun onDestroyView() {
        viewModel?.mOnlyShowMain?.removeObservers(this)
        viewModel?.mSort?.removeObservers(this)
        viewModel?.mComment?.removeObservers(this)
        viewModel?.mCommunityId?.removeObservers(this)

        super.onDestroyView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 123 is the request code given to CommunityCommentDetailFragment.start on row click,
            // so an OK result from that screen refreshes the comments.
            if (requestCode == 123) {
                obtainData(true)
            }
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val ad = object : RecyclerViewAdapter<CommunityComment>(
            mActivity,
            R.layout.item_commnity_comment,
            mData
        ) {

            // Runs on every bind, so listeners, visibility and the nested reply adapter are set
            // again each time a recycled view is reused.
            override fun convert(holder: RecyclerViewHolder, data: CommunityComment, position: Int) {
                Glide.with(mActivity)
                    .load(data.creatorImg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.getView<ImageView>(R.id.image))
                holder.setText(R.id.text, data.creatorName)
                holder.setText(R.id.content, data.text)
                // createTime is forced non-null, so a comment without one throws here.
                holder.setText(
                    R.id.time,
                    Formatter.formatDate(data.createTime!!, "yyyy-MM-dd HH:mm:ss")
                )

                // Only the owner of the post's community (per the loaded authorities) or the
                // comment's author gets a delete button bound to doOperate.
                if (App.isLogin()) {
                    if (isOwner(viewModel?.mCommunityId?.value ?: 0) || App.getUser().id == data.creator) {
                        holder.setVisible(R.id.delete, true)

                        holder.setOnClickListener(R.id.delete, View.OnClickListener { doOperate(data) })
                    } else {
                        holder.setVisible(R.id.delete, false)
                        holder.setOnClickListener(R.id.root, null)
                    }
                }

                // Set on every row, whatever the login state or delete rights; the current owner
                // flag and code 123 are passed along so onActivityResult can reload.
                holder.setOnClickListener(R.id.root, View.OnClickListener {

                    CommunityCommentDetailFragment.start(
                        communityID!!,
                        data,
                        this@CommunityCommentFragment,
                        isOwner(viewModel?.mCommunityId?.value ?: 0),
                        123
                    )
                })

                // Null or empty subComments hide the nested list; otherwise a new
                // LinearLayoutManager and adapter are built on each bind.
                if (data.subComments == null || data.subComments!!.isEmpty()) {

                    holder.setVisible(R.id.comment_list, false)

                } else {

                    holder.setVisible(R.id.comment_list, true)

                    val list = holder.getView<RecyclerView>(R.id.comment_list)
                    list.layoutManager = LinearLayoutManager(list.context)
                    list.adapter = object :
                        RecyclerViewAdapter<CommunityComment>(mActivity, R.layout.item_community_comment_replay, data.subComments) {

                        // Each reply is drawn as "name: text", with the name coloured by
                        // R.color.linked and carrying a click span whose onClick does nothing;
                        // creatorName and text are forced non-null.
                        override fun convert(replay_holder: RecyclerViewHolder, item: CommunityComment, replay_position: Int) {
                            val view = replay_holder.getView<TextView>(R.id.text)
                            val builder = SpanUtils()
                                .append(item.creatorName!! + ": ")
                                .setForegroundColor(getColor(R.color.linked))
                                .setClickSpan( object: URLSpan(item.creatorName){
                                    override fun onClick(widget: View) {
                                    }
                                })
                                .setForegroundColor(getColor(R.color.linked))
                            val content = builder.append(item.text!!).create()
                            view.text = content
                            view.movementMethod = ClickableMovementMethod.getInstance()
                            // The same ClickableMovementMethod instance serves as both movement
                            // method and touch listener, while the TextView itself is made
                            // non-focusable and non-clickable.
                            view.setOnTouchListener(ClickableMovementMethod.getInstance())
                            view.isFocusable = false
                            view.isClickable = false
                            view.isLongClickable = false
                        }
                    }
                }
            }
        }

        // The adapter returned is the load-more wrapper, not ad, with this fragment passed as its
        // second argument.
        return object : LoadMoreWrapper(ad, this) {
        }
    }

    internal fun doOperate(data: CommunityComment) {
        doDelete(data)
    }

    /**
     * Asks for confirmation first. Only on the positive button is the blocking dialog shown and
     * deleteComment sent, retried per timeoutRetry and bound to DESTROY so no callback runs after
     * the fragment is destroyed.
     */
    private fun doDelete(data: CommunityComment) {
        MaterialDialog.Builder(mActivity!!)
            .title("提示")
            .content("确定删除?")
            .positiveText("确认")
            .negativeText("取消")
            .onPositive{d,action->
                d.dismiss()
                val dialog =
                    BlockDialog.showDialog( mActivity!!)
                val api = Api.create(CommunityApi::class.java)
                api.deleteComment(data.id)
                    .retry(timeoutRetry())
                    .compose( applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(
                        Consumer { model->
                            dialog.dismiss()
                            // A response that arrives but reports failure shows the server message
                            // and skips the reload; the dialog is dismissed on both paths.
                            if (!model.isSuccess) {
                                infoToast(model.message)
                                return@Consumer
                            }

                            infoToast("删除成功")
                            obtainData(true)
                        },
                        Consumer{e->
                            Timber.e(e)
                            dialog.dismiss()
                            infoToast(e.message)
                        })

            }
            .show()

    }

    /**
     * Blank or whitespace-only text is rejected with a toast before any request is made; parentId
     * defaults to 0.
     */
    private fun doComment(text: String, parentId: Long = 0) {
        if (text.isBlank()) {
            infoToast("请输入评论内容")
            return
        }
        val dialog =
            BlockDialog.showDialog( mActivity!!)
        Api.create(CommunityApi::class.java).postComment(communityID, parentId, text)
            .retry(timeoutRetry())
            .compose( applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                Consumer{model->
                    dialog.dismiss()
                    if (!model.isSuccess) {
                        infoToast(model.message)
                        return@Consumer
                    }

                    infoToast("评论成功")
                    obtainData(true)
                },
                Consumer { e->
                    Timber.e(e)
                    dialog.dismiss()
                    infoToast(e.message)
                })

    }

    override fun getRequest(
        isRefresh: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<Model<PageData<CommunityComment>>> {
        return if (App.isLogin()) {
            val observable = Api.create(CommunityApi::class.java).authority()

            // zip waits for both responses, refills authoritys as a side effect and passes the
            // comment page through unchanged. If the authority model reports an error, the old
            // list is kept; if either observable errors, the whole request errors.
            return Observable.zip(
                Api.create(CommunityApi::class.java).comment(communityID, page, pageSize, 1),
                observable,
                BiFunction { t1: Model<PageData<CommunityComment>>, t2: Model<MutableList<Authority>> ->
                    if (!t2.isError) {
                        authoritys.clear()
                        authoritys.addAll(t2.data)
                    }
                    t1
                }
            )
        } else {
            // When logged out, only the comments are fetched and authoritys is left unchanged.
            Api.create(CommunityApi::class.java).comment(communityID, page, pageSize, 1)
        }
    }

    /**
     * The first authority whose communityId matches decides, and its owner flag is forced
     * non-null. With [{5,false},{5,true}] and id 5, the result is false. Callers pass 0 when
     * mCommunityId has no value, which is false unless some authority has communityId 0.
     */
    internal fun isOwner(id: Long): Boolean {
        for (a in authoritys) {
            if (a.communityId != null && a.communityId == id)
                return a.owner!!
        }
        return false
    }

    override fun getTitle(): String = "文章详情--评论列表"
}
