/*
 * Provides shared binding and click handling for recycler rows that show an Article, so concrete
 * delegates only supply their own layout logic. Subclasses call initHeader, initTitle and
 * handlerItemClick from their binding code with the holder and the row's article. The
 * constructor's contentType is kept in mContentType and decides which id is sent onward: 0 uses
 * the article's own id, other values use its content info id. Both the share menu and the row
 * click choose their target screen from the article's own content type.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.bjcscn.garvanix.R;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.library.base.activitys.BaseActivity;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.ItemViewDelegate;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.utils.Formatter;
import com.library.base.widget.VerticalImageSpan;
import com.library.base.widget.text.ClickableMovementMethod;
import com.garvanix.bean.Article;
import com.garvanix.dialog.ShareDialog;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.garvanix.fragment.me.MediaDetailHubFragment;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class RecommendItemViewDelegateBase implements ItemViewDelegate<Article> {
    protected BaseFragment mFragment;
    protected final List<Article> mData;
    /**
     * Chooses the id source: 0 means getId(); 1, 2 or 3 mean getContentInfoId() on row clicks,
     * while the share menu uses getContentInfoId() for any non-zero value.
     */
    protected int mContentType;

    public RecommendItemViewDelegateBase(BaseFragment fragment, List<Article> data, int contentType) {
        mFragment = fragment;
        mData = data;
        mContentType = contentType;
    }

    /**
     * 初始化 首部
     */
    protected void initHeader(RecyclerViewHolder holder, Article article) {
        // Loads the avatar circle-cropped; tapping it opens the media hub with the same id, name
        // and logo the row shows.
        Glide.with(mFragment).load(article.getMediaUserLogo()).apply(RequestOptions.circleCropTransform())
                .into((ImageView) holder.getView(R.id.user_logo));
        holder.setText(com.garvanix.R.id.user_name, article.getMediaUserName());
        holder.setOnClickListener(R.id.user_logo, v -> MediaDetailHubFragment.start(mFragment,
                article.getMediaUserId(), article.getMediaUserName(), article.getMediaUserLogo()));

        // A publish time of 0 is treated as absent, so the time text is not set at all for such
        // rows.
        if (article.getPublishTime() != 0) {
            holder.setText(com.garvanix.R.id.publish_time, Formatter.formatTime(new Date(article.getPublishTime())));
        }

        // The more button is hidden only for content type 5; its handler shares types 1, 2 and 4
        // as articles, type 3 as a live, and does nothing for any other type.
        holder.setVisible(com.garvanix.R.id.more, article.getContentType() != 5);
        holder.setOnClickListener(com.garvanix.R.id.more, v -> {
            if (article.getContentType() == 1
                    || article.getContentType() == 2
                    || article.getContentType() == 4) {
                if (mContentType == 0) {
                    ShareDialog.shareArticle(article.getId(), mFragment);
                } else {
                    ShareDialog.shareArticle(article.getContentInfoId(), mFragment);
                }
            } else if (article.getContentType() == 3) {
                ShareDialog.shareLive(article.getLiveId(), mFragment);
            }
        });

    }

    /**
     * 初始化 标题
     */
    protected void initTitle(RecyclerViewHolder holder, Article article) {
        // A top-flagged article gets an icon drawn over the two-character text "置顶", followed by a
        // space and the title. For the title "News", the text becomes "置顶 News" and the span over
        // indices 0 to 2 shows the 22x16 dp icon instead of those characters.
        Drawable topDrawable = null;
        if (article.getTop()) {
            topDrawable = mFragment.getDrawable(com.garvanix.R.drawable.ic_article_top);
        }

        if (topDrawable != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("置顶");
            topDrawable.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
            spannableStringBuilder.setSpan(new VerticalImageSpan(topDrawable), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(article.getNavTitle());

            TextView title = holder.getView(com.garvanix.R.id.title);
            title.setText(spannableStringBuilder);
            // setMovementMethod on a TextView turns focusable and clickable back on, so the next
            // three calls switch them off again and the row can still take the tap.
            title.setMovementMethod(ClickableMovementMethod.getInstance());
            title.setOnTouchListener(ClickableMovementMethod.getInstance());
            title.setFocusable(false);
            title.setClickable(false);
            title.setLongClickable(false);
        } else {
            holder.setText(com.garvanix.R.id.title, article.getNavTitle());
        }
    }

    protected void handlerItemClick(RecyclerViewHolder holder, Article article) {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap at 0 ms and 400 ms opens a single detail screen.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Content types 1 to 6 each map to one detail screen; any other type, or an
                    // mContentType outside 0 to 3, leaves the click with no effect.
                    switch (article.getContentType()) {
                        case 1:
                            if (mContentType == 0) {
                                ArticleDetailFragment1.start(mFragment, article.getId());
                            } else if (mContentType == 1 || mContentType == 2 || mContentType == 3) {
                                ArticleDetailFragment1.start(mFragment, article.getContentInfoId());
                            }
                            break;
                        case 2:
                            if (mContentType == 0) {
                                // The video detail screen is started from the host activity, which
                                // is cast to BaseActivity.
                                VideoDetailFragment.start((BaseActivity) mFragment.getActivity(), article.getId());
                            } else if (mContentType == 1 || mContentType == 2 || mContentType == 3) {
                                VideoDetailFragment.start((BaseActivity) mFragment.getActivity(), article.getContentInfoId());
                            }
                            break;
                        case 3:
                            if (mContentType == 0) {
                                // The live screen gets both the live id and the article or content
                                // info id, plus -1 as passed.
                                LiveDetailFragment.start(mFragment, article.getLiveId(), article.getId(), -1);
                            } else if (mContentType == 1 || mContentType == 2 || mContentType == 3) {
                                LiveDetailFragment.start(mFragment, article.getLiveId(), article.getContentInfoId(), -1);
                            }
                            break;
                        case 4:
                            if (mContentType == 0) {
                                PictureFragment.Companion.start(mFragment, article.getId());
                            } else if (mContentType == 1 || mContentType == 2 || mContentType == 3) {
                                PictureFragment.Companion.start(mFragment, article.getContentInfoId());
                            }
                            break;
                        case 5:
                            if (mContentType == 0) {
                                TopicDetailFragment.start(mFragment, article.getId(), article.getNavTitle());
                            } else if (mContentType == 1 || mContentType == 2 || mContentType == 3) {
                                TopicDetailFragment.start(mFragment, article.getContentInfoId(), article.getNavTitle());
                            }
                            break;
                        case 6:
                            if (mContentType == 0) {
                                TopicVideoDetailFragment.start(mFragment, article.getId(), article.getNavTitle());
                            } else if (mContentType == 1 || mContentType == 2 || mContentType == 3) {
                                TopicVideoDetailFragment.start(mFragment, article.getContentInfoId(), article.getNavTitle());
                            }
                            break;
                    }
                });
    }
}
