/*
 * Shows a paged feed of articles for one channel, taken from the fragment arguments. Each row
 * builds a title with optional pinned and hot image prefixes, a set of tags and a subtitle. For
 * content type 2, the row also shows an inline video player. Every video row is configured through
 * one GSYVideoOptionBuilder that the whole adapter shares. A ListPlayListener is attached to the
 * list's scroll events, and tapping a row routes by content type to the matching detail screen.
 */
package com.garvanix.fragment.home.tabs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.library.base.recyclerview.RecyclerViewAdapter;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.library.base.utils.DeviceUtils;
import com.library.base.utils.Formatter;
import com.library.base.widget.VerticalImageSpan;
import com.library.base.widget.text.ClickableMovementMethod;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.base.CommonPageListFragment;
import com.garvanix.bean.Article;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Model;
import com.garvanix.bean.PageData;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.garvanix.fragment.videoView.ListPlayListener;
import com.garvanix.fragment.videoView.ListVideoPlayer;

import io.reactivex.Observable;

import java.util.Date;

public class RecommendNewsFragment extends CommonPageListFragment<Article> {
    /**
     * Argument key under which a serialized Channel is expected.
     */
    public static String CHANNEL = "channel";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty Channel, so getRequest can always call mChannel's getters without
        // a null check.
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
        if (mChannel == null) {
            mChannel = new Channel();
        }
        // The first page is requested in onCreate, once mChannel is set, because getRequest reads
        // it.
        obtainData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is handed to the listener, which receives every scroll event of the
        // list.
        mRecyclerView.addOnScrollListener(new ListPlayListener(this));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // A single builder is shared by every video row. Each bind sets its URL, title, position
        // and callbacks again before build(gsyVideoPlayer), replacing the previous row's values
        // for those fields.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter<Article>(mActivity,
                R.layout.item_recommend_news, mData) {
            @Override
            protected void convert(RecyclerViewHolder holder, final Article e, int position) {
                holder.setText(butterknife.R.id.time, Formatter.formatTimeNew(new Date(e.getPublishTime())));
                initTitle(holder, e);

                initTag(holder);

                holder.setText(com.library.base.R.id.content, e.getSubTitle());
                // Type 2 marks a video: the player container is shown and bound. All other types
                // hide it, which matters because rows are reused.
                if (e.getContentType() == 2) {
                    holder.setVisible(R.id.play_container, true);
                    initVideo(holder, e);
                } else {
                    holder.setVisible(R.id.play_container, false);
                }
                // The listener is reassigned on every bind, so it captures the article currently
                // shown in this row.
                holder.itemView.setOnClickListener(v -> handleArticleClick(e));
            }

            // The container is cleared first so a reused row does not pile up tags. It then adds
            // ten fixed labels, suffixed 0 to 9.
            private void initTag(RecyclerViewHolder holder) {
                FlexboxLayout container = holder.getView(R.id.tags);
                container.removeAllViews();

                for (int i = 0; i < 10; i++) {
                    View v = getLayoutInflater().inflate(R.layout.item_tag, null);

                    // The cast relies on item_tag's root view being a TextView.
                    TextView textView = (TextView) v;
                    textView.setText("这里是标签" + i);

                    container.addView(v);
                }
            }

            private void initTitle(RecyclerViewHolder holder, Article e) {
                Drawable topDrawable = e.getTop() ? getDrawable(R.drawable.ic_article_top) : null;
                Drawable hotDrawable = e.getHot() ? getDrawable(R.drawable.ic_hot) : null;
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (topDrawable != null) {
                    // Each prefix appends two characters of text and then spans them with an
                    // image. With both flags set, the top image covers 0–2, a space sits at 2, the
                    // hot image covers 3–5, another space follows, and the title starts at 6.
                    int start = ssb.length();
                    ssb.append("置顶");
                    // Bounds are set before the span is created, because a drawable with empty
                    // bounds draws nothing.
                    topDrawable.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
                    ssb.setSpan(new VerticalImageSpan(topDrawable), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(" "); // 这部分不重要，目的是文字和图片间空点位置
                }
                if (hotDrawable != null) {
                    int start = ssb.length();
                    ssb.append("热点");
                    hotDrawable.setBounds(0, 0, SizeUtils.dp2px(11), SizeUtils.dp2px(14));
                    ssb.setSpan(new VerticalImageSpan(hotDrawable), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(" "); // 这部分不重要，目的是文字和图片间空点位置
                }
                ssb.append(e.getNavTitle());

                TextView tv = holder.getView(R.id.title);
                tv.setText(ssb);
                tv.setMovementMethod(ClickableMovementMethod.getInstance());
                tv.setOnTouchListener(ClickableMovementMethod.getInstance());
                // These flags are set after setMovementMethod because that call can turn focusable
                // and clickable back on for a TextView.
                tv.setFocusable(false);
                tv.setClickable(false);
                tv.setLongClickable(false);
            }


            private void initVideo(RecyclerViewHolder holder, Article e) {
                // 视频播放器
                ListVideoPlayer gsyVideoPlayer = holder.getView(R.id.player);
                // Writes into the player's own overlay holder; the view count is shown in two
                // separate fields.
                gsyVideoPlayer.holder.setText(R.id.title1, e.getSubTitle());
                gsyVideoPlayer.holder.setText(R.id.duration, e.getVideoTimes());
                gsyVideoPlayer.holder.setText(R.id.play_times, e.getViewCount() + "");
                gsyVideoPlayer.holder.setText(R.id.view_count, e.getViewCount() + "");

                // 封面图
                if (e.getNavImg() != null && e.getNavImg().length() > 0) {
                    Glide.with(RecommendNewsFragment.this)
                            .load(e.getNavImg().split(",")[0])
                            .apply(RequestOptions.centerCropTransform())
                            .into((ImageView) gsyVideoPlayer.holder.getView(com.library.base.R.id.image));
                } else {
                    holder.<ImageView>getView(com.library.base.R.id.image).setImageResource(0);
                }
                // 控制
                gsyVideoPlayer.holder.setOnClickListener(com.library.base.R.id.image, v -> {
                    // For authType "3" without payment, tapping the cover clicks the whole row
                    // instead of playing, which opens the detail screen.
                    if (e.getAuthType().equals("3") && !e.getPay()) {
                        holder.itemView.performClick();
                        return;
                    }

                    gsyVideoPlayer.startPlayLogic();
                });
                gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                //为列表和详情正常的显示全屏切换
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(v -> resolveFullBtn(gsyVideoPlayer));

                // Under the same condition, the method returns before the builder runs, so no
                // video URL is set up for this row.
                if (e.getAuthType().equals("3") && !e.getPay()) {
                    return;
                }

                // Setup is lazy, and the play position is the holder's current layout position,
                // together with a fixed play tag.
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(e.getVideoAddr())
                        .setSetUpLazy(true)
                        .setVideoTitle(e.getSubTitle())
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag("RecyclerItemNormalHolder.TAG")
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(holder.getLayoutPosition())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // On prepare, sound is unmuted only outside fullscreen; entering
                                // or leaving fullscreen always unmutes.
                                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                                // The fullscreen title is taken from objects[0] cast to String, so
                                // it relies on the callback passing the title first.
                                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        })
                        .build(gsyVideoPlayer);

            }

            private void resolveFullBtn(ListVideoPlayer gsyVideoPlayer) {
                // Both flags are true: the GSY fullscreen call is asked to hide the action bar and
                // the status bar.
                gsyVideoPlayer.startWindowFullscreen(mActivity, true, true);
            }
        };
        return new LoadMoreWrapper(recyclerViewAdapter, RecommendNewsFragment.this);

    }

    @Override
    protected Observable<Model<PageData<Article>>> getRequest(boolean refresh, int pageIndex, int pageSize) {
        // Only the channel fields, the device id and the page values vary; every other argument is
        // a fixed null, 0 or false.
        return Api.create(BeiJingApi.class)
                .infoList(mChannel.getId(), DeviceUtils.getDeviceId(), mChannel.getChoice(),
                        mChannel.getCommend(), null, null, pageIndex, pageSize, 0,
                        false, null, null, null, null, null);
    }

    private void handleArticleClick(Article e) {

        // A null article is ignored.
        if (e == null) {
            return;
        }
        switch (e.getContentType()) {
            // Types 1, 8 and 7 share the article detail screen. Type 3 passes liveId, the article
            // id and -1. Any unlisted type falls to default and the tap does nothing.
            case 1:
            case 8:
            case 7:
                ArticleDetailFragment1.start(RecommendNewsFragment.this, e.getId());
                break;
            case 2:
                VideoDetailFragment.start(RecommendNewsFragment.this, e.getId());
                break;
            case 3:
                LiveDetailFragment.start(RecommendNewsFragment.this, e.getLiveId(), e.getId(), -1);
                break;
            case 4:
                PictureFragment.start(RecommendNewsFragment.this, e.getId());
                break;
            case 5:
                TopicDetailFragment.start(RecommendNewsFragment.this, e.getId(), e.getNavTitle());
                break;
            case 6:
                TopicVideoDetailFragment.start(RecommendNewsFragment.this, e.getId(), e.getNavTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Set in onCreate and never null afterwards, because of the empty-Channel fallback.
     */
    private Channel mChannel;
}
