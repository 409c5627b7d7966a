/*
 * Holds the row logic shared by community comment items: comment text, author avatar and name, the
 * parent post's community, title, text and like count, plus every tap handler. Subclasses pick
 * their post type in isForViewType and add media. Each action that changes server state (like,
 * top, good, delete, favorite) shows a blocking dialog and calls CommunityApi with timeout retry
 * and shared schedulers. The call is bound to the fragment so its result is dropped once the
 * fragment is destroyed. After a confirmed change the code updates the in-memory comment or list
 * and redraws the RecyclerView's adapter.
 */
package com.garvanix.fragment.community.comment.delegate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.activitys.BaseActivity;
import com.library.base.activitys.CommonActivity;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.ItemViewDelegate;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.App;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.CommunityApi;
import com.garvanix.bean.Authority;
import com.garvanix.bean.CommunityArticle;
import com.garvanix.bean.CommunityComment;
import com.garvanix.dialog.ShareDialog;
import com.garvanix.fragment.community.ReportFragment;
import com.garvanix.fragment.community.article.detail.CommunityArticleDetailFragment;
import com.garvanix.fragment.login.LoginFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

abstract class CommunityBaseDelegate implements ItemViewDelegate<CommunityComment> {

    /**
     * The list instance the caller passed in. doDelete removes entries from it directly before
     * redrawing.
     */
    private final List<CommunityComment> datas;
    private final RecyclerView recyclerView;
    protected final BaseFragment mFragment;
    protected final BaseActivity mActivity;
    /**
     * Per-community permissions that isOwner consults to decide whether a long-press opens the
     * moderation menu.
     */
    protected List<Authority> mAuthorities;

    public CommunityBaseDelegate(List<CommunityComment> datas, RecyclerView rv, BaseFragment fragment, BaseActivity activity, List<Authority> authorities) {
        mFragment = fragment;
        mActivity = activity;
        mAuthorities = authorities;
        this.datas = datas;
        this.recyclerView = rv;
    }

    /**
     * Returning false means this base never claims a row; only subclass overrides do.
     */
    public boolean isForViewType(CommunityComment item, int position) {
        return false;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommunityComment comment, int position) {
        holder.setText(R.id.comment_content, comment.getText());
        Glide.with(mActivity)
                .load(comment.getCreatorImg())
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) holder.getView(butterknife.R.id.icon));
        holder.setText(com.bjcscn.garvanix.R.id.name, comment.getCreatorName());


        CommunityArticle post = comment.getPost();
        holder.setText(com.bjcscn.garvanix.R.id.from, new SpanUtils()
                .append("来自: ")
                .append(post.getCommunityName())
                .setForegroundColor(mFragment.getColor(R.color.primary_dark))
                .create());
        holder.setText(R.id.title, post.getPostName());
        holder.setText(com.library.base.R.id.content, post.getPostText());
        holder.setText(R.id.like, post.getLikeCount().toString());

        Glide.with(mActivity)
                .load(R.drawable.common_live_gift_black)
                .apply(RequestOptions.centerCropTransform())
                .into((ImageView) holder.getView(R.id.tag));
        holder.setText(R.id.tag_text, "生活");
        // Tapping the row opens the post's detail screen with request code 1234, which the
        // fragment can use to tell the result apart.
        holder.itemView.setOnClickListener(v -> {
            CommunityArticleDetailFragment.start(post.getId(), mFragment, 1234);
        });
        // The share button opens the delete or favorite/report menu; sharing itself is wired to
        // republish below.
        holder.setOnClickListener(R.id.share, v -> {
            doReport(comment);
        });
        // Returns true only when the menu was shown. Otherwise the long-press stays unconsumed and
        // the framework may handle it further.
        holder.itemView.setOnLongClickListener(v -> {
            if (isOwner(post.getCommunityId())) {
                doOperate(comment);
                return true;
            } else {
                return false;
            }
        });

        holder.setOnClickListener(com.bjcscn.garvanix.R.id.republish, v -> {
            new ShareDialog(mActivity,
                    post.getShareTitle(), post.getShareDesc(),
                    post.getShareUrl(), post.getShareIcon()).show();
        });
        holder.setOnClickListener(R.id.comment, v -> {

        });
        // The tapped view itself is the like counter, so doLike can update its text and selected
        // state in place.
        holder.setOnClickListener(R.id.like, v -> {
            doLike(comment, (TextView) v);
        });
    }

    /**
     * Builds a three-entry menu whose order must match the switch below: 0 delete, 1 top toggle, 2
     * good toggle. Each label reflects the current state. For example, a post already on top and
     * not marked good lists delete, un-top, set-good.
     */
    protected void doOperate(CommunityComment comment) {
        List<String> items = new ArrayList<>();
        items.add("删除");
        if (!comment.getPost().getTop()) {
            items.add("设置置顶");
        } else {
            items.add("取消置顶");
        }

        if (!comment.getPost().getGood()) {
            items.add("设置精华");
        } else {
            items.add("取消精华");
        }
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<String>(mActivity, R.layout.dialog_item, R.id.item, items))
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    // The menu closes before the chosen action starts, so the action's own dialog
                    // is not stacked on it.
                    dialog1.dismiss();
                    switch (position) {
                        case 0:
                            doDelete(comment);
                            break;
                        case 1:
                            doTop(comment);
                            break;
                        case 2:
                            doGood(comment);
                            break;
                    }
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        dialog.show();
        TextView header = dialog.getHeaderView().findViewById(R.id.header);
        header.setText("选择操作");

        View footerView = dialog.getFooterView();
        // The footer serves as a cancel button that just closes the menu.
        footerView.findViewById(R.id.footer).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Sends the negation of the post's current good flag, keyed by the comment's id. The flag is
     * flipped locally only after a non-error reply, so the toast reports the new state. Network
     * failures close the dialog and are only logged.
     */
    private void doGood(CommunityComment comment) {
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());
        Api.create(CommunityApi.class)
                .goodPost(comment.getId(), !comment.getPost().getGood())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(v -> {
                    dialog.dismiss();
                    if (v.isError()) {
                        Toasty.info(mActivity, v.getMessage()).show();
                    } else {
                        comment.getPost().setGood(!comment.getPost().getGood());
                        // A full adapter refresh redraws every row, including this one's menu
                        // labels on the next long-press.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        Toasty.info(mActivity, comment.getPost().getGood() ? "设置精华成功" : "取消精华成功").show();
                    }
                }, throwable -> {
                    dialog.dismiss();
                    Timber.e(throwable);
                });
    }

    /**
     * Works like doGood, but the reply must also report success. A reply that is neither an error
     * nor a success closes the dialog and changes nothing.
     */
    private void doTop(CommunityComment comment) {
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());
        Api.create(CommunityApi.class)
                .topPost(comment.getId(), !comment.getPost().getTop())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        v -> {
                            dialog.dismiss();
                            if (v.isError()) {
                                Toasty.info(mActivity, v.getMessage()).show();
                            } else {
                                if (v.isSuccess()) {
                                    comment.getPost().setTop(!comment.getPost().getTop());
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    Toasty.info(mActivity, comment.getPost().getTop() ? "置顶成功" : "取消置顶成功").show();
                                }
                            }
                        }, throwable -> {
                            dialog.dismiss();
                            Timber.e(throwable);
                        }
                );

    }

    /**
     * Asks for confirmation first; the network call runs only on the positive button.
     */
    private void doDelete(CommunityComment comment) {
        new MaterialDialog.Builder(mActivity).title("确定删除? ")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    BlockDialog blockDialog = BlockDialog.showDialog(mFragment.getContext());
                    Api.create(CommunityApi.class)
                            .deletePost(comment.getId())
                            .retry(BaseFragment.timeoutRetry())
                            .compose(BaseFragment.applySchedulers())
                            .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(v -> {
                                        blockDialog.dismiss();
                                        if (v.isError()) {
                                            Toasty.info(mActivity, v.getMessage()).show();
                                        } else {
                                            if (v.isSuccess()) {
                                                // Removes the comment from the shared list using
                                                // equals, then redraws the whole list so the row
                                                // disappears.
                                                datas.remove(comment);
                                                recyclerView.getAdapter().notifyDataSetChanged();
                                                Toasty.info(mActivity, "删除成功").show();
                                            }
                                        }
                                    }
                                    , throwable -> {
                                        blockDialog.dismiss();
                                        Timber.e(throwable);
                                    }
                            );
                }).show();
    }

    /**
     * A logged-in user viewing their own comment gets a menu with only delete. Everyone else,
     * including logged-out users, gets favorite and report; doCollect sends logged-out users to
     * login.
     */
    private void doReport(CommunityComment comment) {
        if (App.isLogin() && App.getUser().getId().equals(comment.getCreator())) {

            List<String> items = Arrays.asList("删除");
            DialogPlus dialog = DialogPlus.newDialog(mActivity)
                    .setHeader(R.layout.dialog_header)
                    .setAdapter(new ArrayAdapter<String>(mActivity, R.layout.dialog_item, R.id.item, items))
                    .setOnItemClickListener((dialog1, item, view, position) -> {
                        dialog1.dismiss();
                        switch (position) {
                            case 0:
                                doDelete(comment);
                                break;
                        }
                    })
                    .setFooter(R.layout.dialog_footer)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
            dialog.show();
            TextView header = dialog.getHeaderView().findViewById(R.id.header);
            header.setText("选择操作");

            View footerView = dialog.getFooterView();
            footerView.findViewById(R.id.footer).setOnClickListener(v -> {
                dialog.dismiss();
            });
        } else {
            List<String> items = Arrays.asList("收藏", "举报");
            DialogPlus dialog = DialogPlus.newDialog(mActivity)
                    .setHeader(R.layout.dialog_header)
                    .setAdapter(new ArrayAdapter<String>(mActivity, R.layout.dialog_item, R.id.item, items))
                    .setOnItemClickListener((dialog1, item, view, position) -> {
                        dialog1.dismiss();
                        switch (position) {
                            case 0:
                                doCollect(comment);
                                break;
                            case 1:
                                // Opens the report screen for this comment within its post's
                                // community, with request code -1.
                                ReportFragment.start(comment.getPost().getCommunityId(), comment.getId(), mFragment, -1);
                                break;
                        }
                    })
                    .setFooter(R.layout.dialog_footer)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
            dialog.show();
            TextView header = dialog.getHeaderView().findViewById(R.id.header);
            header.setText("选择操作");

            View footerView = dialog.getFooterView();
            footerView.findViewById(R.id.footer).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Raises the local count by one only after the server reports success; 7 likes become 8 on
     * screen without reloading. The text view is also marked selected. Unlike the moderation
     * actions, failures show a network error toast.
     */
    private void doLike(CommunityComment comment, TextView v) {
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());
        Api.create(CommunityApi.class)
                .like(comment.getId())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(value -> {
                    dialog.dismiss();
                    if (value.isSuccess()) {
                        comment.getPost().setLikeCount((long) comment.getPost().getLikeCount() + 1);
                        v.setSelected(true);
                        v.setText(comment.getPost().getLikeCount() + "");
                        Toasty.info(mActivity, "点赞成功").show();
                    } else {
                        Toasty.info(mActivity, value.getMessage()).show();
                    }
                }, (throwable) -> {
                    dialog.dismiss();
                    Timber.e(throwable);
                    Toasty.info(mActivity, "网络异常").show();
                });
    }

    /**
     * Toggles the favorite state in two calls: first it reads the current state, then it sends its
     * negation. If the state is true, false is sent. An error reply to the first call is thrown
     * inside flatMap and reaches the error consumer, which shows the network toast. retry
     * resubscribes the whole chain, so a retried attempt reads the state again.
     */
    private void doCollect(CommunityComment comment) {
        if (!App.isLogin()) {
            mFragment.startActivity(CommonActivity.class, LoginFragment.class);
            return;
        }
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());
        Api.create(CommunityApi.class)
                .PostFavoriteState(comment.getId())
                .flatMap(v -> {
                    if (v.isError()) {
                        throw new IllegalArgumentException(v.getMessage());
                    }
                    return Api.create(CommunityApi.class).favorite(comment.getId(), !(Boolean) v.getData());
                })
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(value -> {
                    dialog.dismiss();
                    if (value.isSuccess()) {
                        Toasty.info(mActivity, "操作成功").show();
                    } else {
                        Toasty.info(mActivity, value.getMessage()).show();
                    }
                }, (throwable) -> {
                    dialog.dismiss();
                    Timber.e(throwable);
                    Toasty.info(mActivity, "网络异常").show();
                });
    }

    /**
     * The first authority entry whose community id matches decides. An empty list or no match
     * returns false, which hides the moderation menu.
     */
    protected boolean isOwner(long id) {
        for (Authority a : mAuthorities) {
            if (a.getCommunityId() == id) {
                return a.getOwner();
            }
        }
        return false;
    }

}
