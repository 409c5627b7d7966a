/*
 * Shared behaviour for article-list row delegates: a title with pinned and hot markers, the author
 * and date line, click navigation to the matching detail screen, and the media-user bar with
 * favourite, like, share and follow actions. Subclasses call these helpers from their own bind
 * code, and every action picks between an article's own id and its content info id by the list
 * type given at construction. Network actions show a blocking dialog and run a request bound to
 * the fragment's lifecycle. They then update the Article and the tapped view in place, and
 * favourite removal and follow changes also edit the shared data list and refresh the adapter when
 * the host is a CommonPageListFragment.
 */
package com.garvanix.fragment.delegate;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.library.base.activitys.BaseActivity;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.extension.ToastyKtKt;
import com.library.base.fragments.BaseFragment;
import com.library.base.fragments.WebFragment;
import com.library.base.recyclerview.base.ItemViewDelegate;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.utils.Formatter;
import com.library.base.widget.VerticalImageSpan;
import com.library.base.widget.text.ClickableMovementMethod;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.base.CommonPageListFragment;
import com.garvanix.bean.Article;
import com.garvanix.dialog.ShareDialog;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.garvanix.fragment.login.LoginFragment;

import es.dmoral.toasty.Toasty;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class ArticleItemViewDelegateBase implements ItemViewDelegate<Article> {

    /**
     * Host fragment, used for image loading, navigation, drawables, colours, dialogs and the
     * adapter refresh.
     */
    protected BaseFragment mFragment;
    /**
     * The list the adapter displays. Favourite removal and follow changes mutate it directly
     * before refreshing, so it must be the same list instance the adapter reads.
     */
    protected final List<Article> mData;
    /**
     * List type: 0 means rows carry their own content id, and 1 to 3 mean rows point at content
     * through getContentInfoId. collect also treats 1 as the favourites list.
     */
    protected int mContentType;

    public ArticleItemViewDelegateBase(BaseFragment fragment, List<Article> data, int contentType) {
        mFragment = fragment;
        mData = data;
        mContentType = contentType;
    }

    protected void initTitle(RecyclerViewHolder holder, Article item) {
        // Marker drawables load only for pinned or hot items; a null drawable skips its span
        // below.
        Drawable top = item.getTop() ? mFragment.getDrawable(R.drawable.ic_article_top) : null;
        Drawable hot = item.getHot() ? mFragment.getDrawable(R.drawable.ic_article_hot) : null;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (top != null) {
            int indexFrom = spannableStringBuilder.length();
            spannableStringBuilder.append("置顶");
            // Image spans draw using the drawable's bounds, so the size is fixed at 22 by 16 dp
            // before the span is created.
            top.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
            // The span covers the two placeholder characters just appended. With both markers,
            // this span is 0 to 2, the space makes the length 3, the hot span is 3 to 5, and the
            // title starts at 6.
            spannableStringBuilder.setSpan(new VerticalImageSpan(top), indexFrom, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        if (hot != null) {
            int indexFrom = spannableStringBuilder.length();
            spannableStringBuilder.append("热点");
            hot.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
            spannableStringBuilder.setSpan(new VerticalImageSpan(hot), indexFrom, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
        }
        spannableStringBuilder.append(item.getNavTitle());
        TextView textView = holder.getView(R.id.title);
        textView.setText(spannableStringBuilder);
        // setMovementMethod makes a TextView focusable and clickable. The three setters after it
        // undo that so taps on the title fall through to the row, which means they must stay after
        // this call.
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        textView.setOnTouchListener(ClickableMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    protected void initArticleMessage(RecyclerViewHolder holder, Article item) {
        // The publish time is read as epoch milliseconds for Date and then formatted by the
        // library Formatter.
        CharSequence date = Formatter.formatTime(new Date(item.getPublishTime()));
        // Parts are joined with two spaces, for example user A with 12 up votes reads "A  <date>
        // 12赞".
        holder.setText(com.library.base.R.id.message, item.getMediaUserName() + "  " + date + "  " + item.getUpCount() + "赞");
        holder.setText(R.id.view_count, "" + item.getViewCount());
    }

    // list type 0 opens items by their own id, types 1-3 by their content info id
    protected void handlerItemClick(RecyclerViewHolder holder, Article article) {
        // RxView.clicks installs the row's click listener. throttleFirst passes the first tap and
        // drops any others in the following second, so a double tap does not open two screens.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Content type picks the destination: -1 is an ad opened as a web page, 1, 7
                    // and 8 open the article detail, 2 video, 3 live, 4 pictures, 5 topic and 6
                    // video topic. Any other value matches no case and nothing opens.
                    switch (article.getContentType()) {
                        case -1: {
                            WebFragment.start(mFragment, article.getSubTitle(), article.getAdUrl());
                            break;
                        }
                        case 1: {
                            // A list type outside 0 to 3 matches no inner case, so the tap opens
                            // nothing.
                            switch (mContentType) {
                                case 0:
                                    ArticleDetailFragment1.start(mFragment, article.getId());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    ArticleDetailFragment1.start(mFragment, article.getContentInfoId());
                                    break;
                            }
                            break;
                        }
                        case 2: {
                            switch (mContentType) {
                                case 0:
                                    // The video detail screen is started from the host activity,
                                    // which is cast to BaseActivity.
                                    VideoDetailFragment.start((BaseActivity) mFragment.getActivity(), article.getId());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    VideoDetailFragment.start((BaseActivity) mFragment.getActivity(), article.getContentInfoId());
                                    break;
                            }
                            break;
                        }
                        case 3: {
                            switch (mContentType) {
                                case 0:
                                    // Live detail takes the live id plus the id chosen by list
                                    // type.
                                    LiveDetailFragment.start(mFragment, article.getLiveId(), article.getId(), -1);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    LiveDetailFragment.start(mFragment, article.getLiveId(), article.getContentInfoId(), -1);
                                    break;
                            }
                            break;
                        }
                        case 4: {
                            switch (mContentType) {
                                case 0:
                                    PictureFragment.Companion.start(mFragment, article.getId());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    PictureFragment.Companion.start(mFragment, article.getContentInfoId());
                                    break;
                            }
                            break;
                        }
                        case 5: {
                            switch (mContentType) {
                                case 0:
                                    TopicDetailFragment.start(mFragment, article.getId(), article.getNavTitle());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    TopicDetailFragment.start(mFragment,
                                            article.getContentInfoId(), article.getNavTitle());
                                    break;
                            }
                            break;
                        }
                        case 6: {
                            switch (mContentType) {
                                case 0:
                                    TopicVideoDetailFragment.start(mFragment, article.getId(), article.getNavTitle());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    TopicVideoDetailFragment.start(mFragment,
                                            article.getContentInfoId(), article.getNavTitle());
                                    break;
                            }
                            break;
                        }
                        case 7:
                        case 8: {
                            switch (mContentType) {
                                case 0:
                                    ArticleDetailFragment1.start(mFragment, article.getId());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    ArticleDetailFragment1.start(mFragment, article.getContentInfoId());
                                    break;
                            }
                            break;
                        }
                    }
                });
    }

    protected void initMediaOperation(RecyclerViewHolder holder, Article item) {
        // The media user's logo is circle-cropped into the icon view.
        Glide.with(mFragment)
                .load(item.getMediaUserLogo())
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) holder.getView(butterknife.R.id.icon));

        holder.setText(com.library.base.R.id.message, item.getMediaUserName());
        // A null focus id means not followed. followMedia updates focusId on all of that user's
        // rows, so this label stays in step after a refresh.
        holder.setText(com.bjcscn.garvanix.R.id.follow, item.getFocusId() == null ? "关注" : "已关注");
        holder.setTextColorRes(com.bjcscn.garvanix.R.id.follow, item.getFocusId() == null ? R.color.primary : R.color.textColorPrimary);

        holder.setText(R.id.collect_count, "" + item.getFavCount());
        holder.setText(com.bjcscn.garvanix.R.id.comment_count, "" + item.getCommentCount());
        holder.setText(R.id.approve_count, "" + item.getUpCount());

        // The favourite button shows as selected on every row of list type 1, and on other lists
        // when the row has a favourite record id.
        holder.setSelected(R.id.collect_count, mContentType == 1 || item.getFavroteId() != null);

        holder.setOnClickListener(R.id.collect_count, v -> collect(item, (TextView) v, mFragment));
        // Tapping the comment count performs the row click, opening the same detail screen as the
        // row.
        holder.setOnClickListener(com.bjcscn.garvanix.R.id.comment_count, v -> holder.itemView.performClick());
        holder.setOnClickListener(R.id.approve_count, v -> wonderful(item, (TextView) v, mFragment));

        holder.setOnClickListener(R.id.more, v -> {
            // Sharing covers content types 1, 2 and 4 by article id, and 3 by live id; other types
            // do nothing.
            if (item.getContentType() == 1 ||
                    item.getContentType() == 2 ||
                    item.getContentType() == 4) {
                switch (mContentType) {
                    case 0:
                        ShareDialog.shareArticle(item.getId(), mFragment);
                        break;
                    // Unlike handlerItemClick, every non-zero list type uses the content info id
                    // here.
                    default:
                        ShareDialog.shareArticle(item.getContentInfoId(), mFragment);
                        break;
                }
            } else if (item.getContentType() == 3) {
                ShareDialog.shareLive(item.getLiveId(), mFragment);
            }

        });

        // The follow view is passed along so followMedia can change its text and colour after the
        // request.
        holder.setOnClickListener(com.bjcscn.garvanix.R.id.follow, v -> followMedia(mFragment, item, holder.getView(com.bjcscn.garvanix.R.id.follow)));
    }

    private void collect(Article item, TextView textView, BaseFragment fragment) {
        // Adding happens only when the row has no favourite record and is not on list type 1;
        // every other tap takes the remove branch.
        if (item.getFavroteId() == null && mContentType != 1) {
            // The item id is chosen the same way as for navigation: its own id on list type 0, its
            // content info id elsewhere.
            Long id = item.getContentInfoId();
            if (mContentType == 0) {
                id = item.getId();
            }
            // The blocking dialog is dismissed on success, on a server failure and on an error
            // alike.
            BlockDialog dialog = BlockDialog.showDialog(fragment.getActivity());
            // timeoutRetry resubscribes on timeouts, and bindUntilEvent disposes the request when
            // the fragment is destroyed, so no callback touches a destroyed view.
            Api.create(ArticleApi.class)
                    .favoriteAdd(id)
                    .retry(BaseFragment.timeoutRetry())
                    .compose(BaseFragment.applySchedulers())
                    .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(model -> {
                        dialog.dismiss();
                        if (!model.isSuccess()) {
                            ToastyKtKt.infoToast(fragment.getActivity(), model.getMessage());
                            return;
                        }
                        // Storing the returned id gives a later tap the record id that
                        // favoriteRemove needs. For example, a count of 4 becomes 5 and the button
                        // turns selected.
                        item.setFavroteId(model.getData());
                        item.setFavCount(item.getFavCount() + 1);
                        textView.setText("" + item.getFavCount());
                        textView.setSelected(true);
                        ToastyKtKt.infoToast(fragment.getActivity(), "收藏成功");
                    }, throwable -> {
                        dialog.dismiss();
                        Timber.e(throwable);
                        ToastyKtKt.infoToast(fragment.getActivity(), throwable.getMessage());
                    });
        } else {
            // favoriteRemove takes the favourite record id: a favorites list row's own id, and on
            // any other list the favroteId that the add stored or the server sent.
            Long id = item.getFavroteId();
            if (mContentType == 1) {
                id = item.getId();
            }
            BlockDialog dialog = BlockDialog.showDialog(fragment.getActivity());
            Api.create(ArticleApi.class)
                    .favoriteRemove(id)
                    .retry(BaseFragment.timeoutRetry())
                    .compose(BaseFragment.applySchedulers())
                    .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(model -> {
                        dialog.dismiss();
                        if (!model.isSuccess()) {
                            ToastyKtKt.infoToast(fragment.getActivity(), model.getMessage());
                            return;
                        }
                        ToastyKtKt.infoToast(fragment.getActivity(), "取消收藏成功");
                        // On the favourites list the row is dropped instead of updated. When the
                        // host is not a CommonPageListFragment, neither the list nor the screen
                        // changes.
                        if (mContentType == 1) {
                            if (mFragment instanceof CommonPageListFragment) {
                                CommonPageListFragment fragment1 = (CommonPageListFragment) mFragment;
                                // Removal relies on Article equality, and notifyDataSetChanged
                                // rebinds the whole list because no position is tracked here.
                                mData.remove(item);
                                fragment1.mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            // Clearing the id sends the next tap back to the add branch, and the
                            // count goes from 5 back to 4.
                            item.setFavroteId(null);
                            item.setFavCount(item.getFavCount() - 1);
                            textView.setText("" + item.getFavCount());

                            textView.setSelected(false);
                        }
                    }, throwable -> {
                        dialog.dismiss();
                        Timber.e(throwable);
                        ToastyKtKt.infoToast(fragment.getActivity(), throwable.getMessage());
                    });
        }
    }

    private void wonderful(Article article, TextView textView, BaseFragment fragment) {
        // A like uses the same id rule as adding a favourite: the item's own id on list type 0,
        // its content info id elsewhere.
        Long id = article.getContentInfoId();
        if (mContentType == 0) {
            id = article.getId();
        }
        BlockDialog dialog = BlockDialog.showDialog(fragment.getActivity());
        Api.create(ArticleApi.class)
                .infoLike(id)
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    dialog.dismiss();
                    // Only an explicit error response is reported. Any other response adds one to
                    // the local count and selects the button, and this method only ever
                    // increments.
                    if (model.isError()) {
                        ToastyKtKt.infoToast(fragment.getActivity(), model.getMessage());
                        return;
                    }
                    article.setUpCount(article.getUpCount() + 1);
                    textView.setText("" + article.getUpCount());
                    textView.setSelected(true);
                }, throwable -> {
                    dialog.dismiss();
                    Timber.e(throwable);
                    ToastyKtKt.infoToast(fragment.getActivity(), throwable.getMessage());
                });
    }

    private void followMedia(BaseFragment fragment, Article article, TextView textView) {
        // Without a login, the tap opens the login screen inside BackgroundActivity and sends no
        // request.
        if (!App.isLogin()) {
            fragment.startActivity(BackgroundActivity.class, LoginFragment.class);
            return;
        }
        BlockDialog dialog = BlockDialog.showDialog(fragment.getContext());
        // A one-element array lets the flatMap lambda record which action was chosen for the
        // subscriber, since a lambda cannot reassign a captured local.
        final boolean[] followed = new boolean[1];

        Api.create(ArticleApi.class)
                .focusStatus(article.getMediaUserId(), 0)
                .flatMap(model -> {
                    if (model.isError()) {
                        // Throwing inside flatMap ends the chain in the error consumer, which
                        // dismisses the dialog and shows the message.
                        throw new IllegalStateException(model.getMessage());
                    }
                    // A status of -1 means not followed, so the chain adds a follow. Any other
                    // value is taken as the follow record id and passed to focusRemove.
                    followed[0] = model.getData() == -1;
                    if (model.getData() == -1) {
                        return Api.create(ArticleApi.class).focusAdd(article.getMediaUserId(), 0);
                    } else {
                        return Api.create(ArticleApi.class).focusRemove(model.getData());
                    }
                })
                .retry(BaseActivity.timeoutRetry())
                .compose(BaseActivity.applySchedulers())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    dialog.dismiss();
                    if (model.isError()) {
                        Toasty.error(fragment.getContext(), model.getMessage()).show();
                        return;
                    }
                    // The displayed result follows the server status queried above.
                    if (followed[0]) {
                        textView.setText("已关注");
                        textView.setTextColor(fragment.getColor(R.color.textColorPrimary));

                        Toasty.info(mFragment.getContext(), "关注成功").show();
                        // Every row from the same media user gets a non-null focus id.
                        // initMediaOperation only tests focusId against null, so all those rows
                        // read as followed after the refresh below.
                        for (Article trends : mData) {
                            if (Objects.equals(trends.getMediaUserId(), article.getMediaUserId())) {
                                trends.setFocusId(1L);
                            }
                        }
                    } else {
                        textView.setText("关注");
                        textView.setTextColor(fragment.getColor(R.color.primary));

                        Toasty.info(fragment.getContext(), "取消关注成功").show();
                        // Clearing focusId on all of the user's rows makes their labels read as
                        // not followed on the next bind.
                        for (Article trends : mData) {
                            if (Objects.equals(trends.getMediaUserId(), article.getMediaUserId())) {
                                trends.setFocusId(null);
                            }
                        }
                    }
                    // Only a CommonPageListFragment host gets the adapter refresh. Elsewhere, only
                    // the tapped label changes until the rows bind again.
                    if (mFragment instanceof CommonPageListFragment) {
                        CommonPageListFragment fragment1 = (CommonPageListFragment) mFragment;
                        fragment1.mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    dialog.dismiss();
                    Toasty.error(fragment.getContext(), throwable.getMessage()).show();
                });
    }
}
