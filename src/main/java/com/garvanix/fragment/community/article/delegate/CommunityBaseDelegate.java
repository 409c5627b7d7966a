/*
 * Binds the parts of a community post row that every subclass shares and runs the post actions
 * behind its buttons. convert fills the author avatar, admin tag, a clickable community link, the
 * title, text with an optional clickable topic prefix, the like count and a fixed tag. It also
 * attaches handlers that open detail screens or call the private action methods. Each action
 * method shows a BlockDialog and sends a CommunityApi request through the fragment's retry,
 * scheduler and lifecycle transformers. On a good reply it shows a toast, and like, top, good and
 * delete also update the article locally and redraw. Owner-only actions are gated by isOwner over
 * the Authority list.
 */
package com.garvanix.fragment.community.article.delegate;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.activitys.BaseActivity;
import com.library.base.activitys.CommonActivity;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.ItemViewDelegate;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.widget.text.ClickableMovementMethod;
import com.orhanobut.dialogplus.DialogPlus;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.App;
import com.garvanix.apis.Api;
import com.garvanix.apis.CommunityApi;
import com.garvanix.bean.Authority;
import com.garvanix.bean.CommunityArticle;
import com.garvanix.dialog.ShareDialog;
import com.garvanix.fragment.community.CommunityDetailFragment;
import com.garvanix.fragment.community.ReportFragment;
import com.garvanix.fragment.community.article.CommunityArticleListFragment;
import com.garvanix.fragment.community.article.detail.CommunityArticleDetailFragment;
import com.garvanix.fragment.login.LoginFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * isForViewType here returns false, so this class matches no row on its own. Subclasses pick their
 * row type and may reuse convert for the common parts.
 */
public class CommunityBaseDelegate implements ItemViewDelegate<CommunityArticle> {
    /**
     * The list given to the constructor. doDelete removes entries from it before redrawing through
     * recyclerView's adapter.
     */
    private final List<CommunityArticle> datas;
    protected final BaseFragment mFragment;
    protected final BaseActivity mActivity;
    /**
     * Per-community permission records that isOwner scans on every long press. Replacing this list
     * therefore also affects rows that are already bound.
     */
    protected List<Authority> mAuthorities;
    /**
     * Used only to reach the adapter for notifyDataSetChanged after top, good or delete changes.
     */
    private final RecyclerView recyclerView;

    public CommunityBaseDelegate(List<CommunityArticle> datas, RecyclerView recyclerView, BaseFragment fragment, BaseActivity activity, List<Authority> authorities) {
        this.mFragment = fragment;
        this.mActivity = activity;
        this.mAuthorities = authorities;
        this.datas = datas;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean isForViewType(CommunityArticle item, int position) {
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return com.garvanix.R.layout.item_community;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommunityArticle data, int position) {
        Glide.with(mActivity).load(data.getCreatorImg()).apply(RequestOptions.circleCropTransform()).into((ImageView) holder.getView(R.id.icon));
        holder.setVisible(com.bjcscn.garvanix.R.id.admin_tag, data.getCreatorIsAdmin());
        holder.setText(com.bjcscn.garvanix.R.id.name, data.getCreatorName());

        TextView fromView = holder.getView(com.bjcscn.garvanix.R.id.from);
        // The link span starts at index 4, just past the four-character prefix. For a community
        // named "Foo" the span covers indices 4 to 7.
        SpannableStringBuilder builder = new SpannableStringBuilder("来自: ");
        builder.append(data.getCommunityName());
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommunityDetailFragment.start(data.getCommunityId(), mFragment, -1);
            }
        }, 4, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // updateDrawState is overridden, so the color passed to the constructor is not what gets
        // drawn. The paint color set inside it is used, and the underline is removed.
        builder.setSpan(new ForegroundColorSpan(0xff576b95) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff367cd0);
                ds.setUnderlineText(false);
            }
        }, 4, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The space is appended after the spans are set. Because SPAN_INCLUSIVE_EXCLUSIVE does not
        // extend a span over text added at its end, the space stays outside the link.
        builder.append(" ");

        fromView.setText(builder);
        // setMovementMethod switches on focus, click and long-click for a TextView. The next three
        // calls turn them back off so taps outside the span can still reach the row's own
        // listeners.
        fromView.setMovementMethod(ClickableMovementMethod.getInstance());
        fromView.setOnTouchListener(ClickableMovementMethod.getInstance());
        fromView.setFocusable(false);
        fromView.setClickable(false);
        fromView.setLongClickable(false);

        holder.setText(com.garvanix.R.id.title, data.getPostName());

        if(data.getTopicName()!=null){
            TextView textView = holder.getView(com.library.base.R.id.content);
            // With topic "news" and text "hi" the content becomes "#news#hi", and the click and
            // color spans cover the first six characters, "#news#".
            SpannableStringBuilder builder2 = new SpannableStringBuilder("#" + data.getTopicName() + "#" + data.getPostText());
            builder2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CommunityArticleListFragment.start(7,mFragment, data.getCommunityId(), data.getTopicId(), -1);
                }
            }, 0, ("#"+data.getTopicName()+"#").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder2.setSpan(new ForegroundColorSpan(0xff576b95){
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xff576b95);
                    ds.setUnderlineText(false);
                }
            }, 0,("#"+data.getTopicName()+"#").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder2);

            textView.setMovementMethod(ClickableMovementMethod.getInstance());
            textView.setOnTouchListener(ClickableMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);
        }else {
            // Without a topic, the plain text is set and no spans are built.
            holder.setText(com.library.base.R.id.content, data.getPostText());
        }

        holder.setText(com.garvanix.R.id.like, data.getLikeCount().toString());

        // Every row gets the same drawable and label here, whatever the post's data.
        Glide.with(mActivity).load(com.garvanix.R.drawable.common_live_gift_black).apply(RequestOptions.centerCropTransform()).into((ImageView) holder.getView(com.garvanix.R.id.tag));
        holder.setText(com.garvanix.R.id.tag_text,"生活");

        // Tapping the row opens the same detail screen, with the same request code, as the comment
        // button below.
        holder.itemView.setOnClickListener(v -> {
            CommunityArticleDetailFragment.start(data.getId(), mFragment, 1234);
        });

        // The share view does not share. It opens doReport's action sheet, and sharing goes
        // through the republish button.
        holder.setOnClickListener(com.garvanix.R.id.share, v -> {
            doReport(data);
        });

        // The long press is consumed only when isOwner approves. Returning false otherwise leaves
        // the event unhandled.
        holder.itemView.setOnLongClickListener(v -> {
            if( isOwner(data.getCommunityId()) ) {
                doOperate(data);
                return true;
            }
            return false;
        });

        holder.setOnClickListener(com.bjcscn.garvanix.R.id.republish, v -> {
            new ShareDialog(this.mActivity, data.getShareTitle(), data.getShareDesc(), data.getShareUrl(), data.getShareIcon()).show();
        });

        holder.setOnClickListener(com.garvanix.R.id.comment, v -> {
            CommunityArticleDetailFragment.start(data.getId(), mFragment, 1234);
        });

        holder.setOnClickListener(com.garvanix.R.id.like, v -> {
            doLike(data, (TextView) v);
        });
    }

    /**
     * The list order fixes the switch below: index 0 deletes, 1 toggles top and 2 toggles good.
     * Only the labels of 1 and 2 change with the current state, because doTop and doGood both send
     * the negated flag, so one handler both sets and clears.
     */
    protected void doOperate(CommunityArticle data) {
        List<String> list = new ArrayList<>();
        list.add("删除");

        if( !data.getTop() ) {
            list.add("设置置顶");
        } else {
            list.add("取消置顶");
        }

        if( !data.getGood() ) {
            list.add("设置精华");
        } else {
            list.add("取消精华");
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                .setHeader(com.garvanix.R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<String>(mActivity, com.garvanix.R.layout.dialog_item, com.garvanix.R.id.item, list))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            doDelete(data);
                            break;
                        case 1:
                            doTop(data);
                            break;
                        case 2:
                            doGood(data);
                            break;
                    }
                })
                .setFooter(com.garvanix.R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        dialogPlus.show();
        // The header and footer views come from the dialog's own layouts, so their text and close
        // handler are filled in after the dialog is created and shown.
        TextView headerView = dialogPlus.getHeaderView().findViewById(com.garvanix.R.id.header);
        headerView.setText("选择操作");
        View footerView = dialogPlus.getFooterView().findViewById(com.garvanix.R.id.footer);
        footerView.setOnClickListener(v -> dialogPlus.dismiss());
    }

    /**
     * Sends the negation of the current good flag. On a non-error reply it flips the flag locally,
     * redraws every row and chooses the toast from the new value. A stream error only dismisses
     * the blocking dialog and logs.
     */
    private void doGood(CommunityArticle data) {
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());

        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed. After
        // that, no callback runs against its views.
        Api.create(CommunityApi.class)
                .goodPost(data.getId(), !data.getGood())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    dialog.dismiss();
                    if (model.isError()) {
                        Toasty.info(mActivity, model.getMessage()).show();
                    } else {
                        data.setGood(!data.getGood());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        Toasty.info(mActivity, data.getGood() ? "设置精华成功" : "取消精华成功").show();
                    }
                }, e -> {
                    dialog.dismiss();
                    Timber.e(e);
                });
    }

    /**
     * Works like doGood but for the top flag. Here local state changes only when the reply is both
     * non-error and isSuccess, and a reply that is neither changes nothing and shows no toast.
     */
    private void doTop(CommunityArticle data) {
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());

        Api.create(CommunityApi.class)
                .topPost(data.getId(), !data.getTop())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    dialog.dismiss();
                    if (model.isError()) {
                        Toasty.info(mActivity, model.getMessage()).show();
                    } else if (model.isSuccess()) {
                        data.setTop(!data.getTop());
                        recyclerView.getAdapter().notifyDataSetChanged();
                        Toasty.info(mActivity, data.getTop() ? "置顶成功" : "取消置顶成功").show();
                    }
                }, e -> {
                    dialog.dismiss();
                    Timber.e(e);
                });
    }

    /**
     * Asks for confirmation first. The delete request is sent only from the positive button.
     */
    private void doDelete(CommunityArticle data) {
        // 删除
        new MaterialDialog.Builder(mActivity)
                .title("确定删除? ")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();

                    BlockDialog dialog2 = BlockDialog.showDialog(mFragment.getContext());

                    Api.create(CommunityApi.class)
                            .deletePost(data.getId())
                            .retry(BaseFragment.timeoutRetry())
                            .compose(BaseFragment.applySchedulers())
                            .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(model1 -> {
                                dialog2.dismiss();
                                if (model1.isError()) {
                                    Toasty.info(mActivity, model1.getMessage()).show();
                                } else if (model1.isSuccess()) {
                                    // Removes the article from the constructor's list and then
                                    // redraws all rows.
                                    datas.remove(data);
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    Toasty.info(mActivity, "删除成功").show();
                                }
                            }, e -> {
                                dialog2.dismiss();
                                Timber.e(e);
                            });
                }).show();
    }

    /**
     * Shows a one-entry sheet (delete) when the logged-in user created the post, and otherwise a
     * two-entry sheet with collect at 0 and report at 1. isLogin is checked first, so getUser is
     * not called while logged out.
     */
    private void doReport(CommunityArticle data) {
        if( App.isLogin() && App.getUser().getId().equals(data.getCreator()) ) {
            List<String> list = Arrays.asList("删除");
            DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                    .setHeader(com.garvanix.R.layout.dialog_header)
                    .setAdapter(new ArrayAdapter<String>(mActivity, com.garvanix.R.layout.dialog_item, com.garvanix.R.id.item, list))
                    .setOnItemClickListener((dialog, item, view, position) -> {
                        dialog.dismiss();
                        switch (position) {
                            case 0:
                                doDelete(data);
                                break;
                        }
                    })
                    .setFooter(com.garvanix.R.layout.dialog_footer)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
            dialogPlus.show();
            TextView headerView = dialogPlus.getHeaderView().findViewById(com.garvanix.R.id.header);
            headerView.setText("选择操作");
            View footerView = dialogPlus.getFooterView().findViewById(com.garvanix.R.id.footer);
            footerView.setOnClickListener(v -> dialogPlus.dismiss());
        } else {
            List<String> list = Arrays.asList("收藏","举报");
            DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                    .setHeader(com.garvanix.R.layout.dialog_header)
                    .setAdapter(new ArrayAdapter<String>(mActivity, com.garvanix.R.layout.dialog_item, com.garvanix.R.id.item, list))
                    .setOnItemClickListener((dialog, item, view, position) -> {
                        dialog.dismiss();
                        switch (position) {
                            case 0:
                                doCollect(data);
                                break;
                            case 1:
                                // Opens the report screen with both the community id and the post
                                // id.
                                ReportFragment.start(data.getCommunityId(), data.getId(), mFragment, -1);
                                break;
                        }
                    })
                    .setFooter(com.garvanix.R.layout.dialog_footer)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
            dialogPlus.show();
            TextView headerView = dialogPlus.getHeaderView().findViewById(com.garvanix.R.id.header);
            headerView.setText("选择操作");
            View footerView = dialogPlus.getFooterView().findViewById(com.garvanix.R.id.footer);
            footerView.setOnClickListener(v -> dialogPlus.dismiss());
        }
    }

    /**
     * A success adds one to the local count without reading the server's count, so 5 becomes 6. It
     * also marks the tapped view selected. A failed reply shows the server message, and a stream
     * error shows a generic network toast.
     */
    private void doLike(CommunityArticle data,  TextView likeView) {
        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());
        Api.create(CommunityApi.class)
                .like(data.getId())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    dialog.dismiss();
                    if(model.isSuccess()) {
                        data.setLikeCount(data.getLikeCount() + 1);
                        likeView.setSelected(true);
                        likeView.setText(data.getLikeCount().toString());
                        Toasty.info(mActivity, "点赞成功").show();
                    } else {
                        Toasty.info(mActivity, model.getMessage()).show();
                    }
                }, e -> {
                    dialog.dismiss();
                    Timber.e(e);
                    Toasty.info(mActivity, "网络异常").show();
                });
    }

    /**
     * Logged-out users are sent to the login screen and nothing is requested. Otherwise two calls
     * are chained: the current favorite state is read first, and then its negation is sent, so the
     * same menu entry both adds and removes.
     */
    private void doCollect(CommunityArticle data) {
        if(!App.isLogin()) {
            mFragment.startActivity(CommonActivity.class, LoginFragment.class);
            return;
        }

        BlockDialog dialog = BlockDialog.showDialog(mFragment.getContext());
        Api.create(CommunityApi.class)
                .PostFavoriteState(data.getId())
                .flatMap(model -> {
                    // An error reply from the first call is thrown as an exception, so it leaves
                    // the chain through the error handler. The favorite call is then not made, and
                    // the generic network toast is shown.
                    if (model.isError()) {
                        throw new IllegalArgumentException(model.getMessage());
                    } else {
                        return Api.create(CommunityApi.class).favorite(data.getId(),!model.getData());
                    }
                })
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    dialog.dismiss();
                    if(model.isSuccess()) {
                        Toasty.info(mActivity, "操作成功").show();
                    } else {
                        Toasty.info(mActivity, model.getMessage()).show();
                    }
                }, e -> {
                    dialog.dismiss();
                    Timber.e(e);
                    Toasty.info(mActivity, "网络异常").show();
                });
    }

    /**
     * Returns the owner flag of the first Authority whose community id matches. When no entry
     * matches, the result is false.
     */
    protected boolean isOwner(long communityId) {
        for (Authority authority : mAuthorities) {
            if(authority.getCommunityId() == communityId) {
                return authority.getOwner();
            }
        }
        return false;
    }
}
