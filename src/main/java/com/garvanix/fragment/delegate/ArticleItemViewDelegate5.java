/*
 * Binds video rows (content type 2) onto a ListVideoPlayer. It fills the overlay texts and cover
 * through the player's own holder and decides what a cover tap does. It then configures playback
 * with one GSYVideoOptionBuilder. Items with authType "3" that are unpaid only get the display and
 * the row click; every other item has its URL, callbacks and full-screen behaviour built onto the
 * row's player.
 */
package com.garvanix.fragment.delegate;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.garvanix.R;
import com.garvanix.bean.Article;
import com.garvanix.fragment.videoView.ListVideoPlayer;

import java.util.List;

/**
 * 点播   直播
 */
public class ArticleItemViewDelegate5 extends ArticleItemViewDelegateBase {

    /**
     * A single builder serves every row of this delegate, and each convert sets all options again
     * before build applies them to that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public ArticleItemViewDelegate5(BaseFragment fragment, List<Article> articles, int position) {
        super(fragment, articles, position);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        return (item.getContentType() == 2);
    }


    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {

        // The row click is wired first, so the performClick for locked items below reaches it.
        handlerItemClick(holder, item);

        initMediaOperation(holder, item);

        ListVideoPlayer gsyVideoPlayer = (ListVideoPlayer) holder.getView(R.id.player);
        // These views live inside the player's layout, so they are set through its holder;
        // play_times and view_count both show the view count.
        gsyVideoPlayer.holder.setText(R.id.title1, item.getSubTitle());
        gsyVideoPlayer.holder.setText(R.id.duration, item.getVideoTimes());
        gsyVideoPlayer.holder.setText(R.id.play_times,""+item.getViewCount());
        gsyVideoPlayer.holder.setText(R.id.view_count,""+item.getViewCount());


        // Only a non-empty navImg is used, and only its first comma-separated URL becomes the
        // cover.
        if (item.getNavImg() != null && item.getNavImg().length() > 0) {
            String url = item.getNavImg().split(",")[0];
            Glide.with(mFragment).load(url).apply(RequestOptions.centerCropTransform()).into((ImageView) gsyVideoPlayer.holder.getView(com.library.base.R.id.image));
        } else {
            ((ImageView) holder.getView(com.library.base.R.id.image)).setImageResource(0);
        }

        // A cover tap on an item with authType "3" and getPay() false behaves like tapping the
        // row; any other item starts playback.
        gsyVideoPlayer.holder.setOnClickListener(com.library.base.R.id.image, v -> {
            if (item.getAuthType().equals("3") && !item.getPay()) {
                holder.itemView.performClick();
            } else
                gsyVideoPlayer.startPlayLogic();
        });

        gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(v -> resolveFullBtn(gsyVideoPlayer));

        // Locked unpaid items return here, so no video URL or callbacks are attached to this row's
        // player.
        if (item.getAuthType().equals("3") && !item.getPay()) {
            return;
        }

        // Lazy setup defers player preparation until playback starts, and the play tag with the
        // row's layout position marks which list entry this player belongs to.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(item.getVideoAddr())
                .setSetUpLazy(true)
                .setVideoTitle(item.getSubTitle())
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
                        // Preparing outside full screen unmutes sound, and entering or leaving
                        // full screen unmutes it too.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen())
                            GSYVideoManager.instance().setNeedMute(false);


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
                        // The full-screen title is taken from the first extra callback argument,
                        // cast to String.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);


    }

    private void resolveFullBtn(final ListVideoPlayer standardGSYVideoPlayer) {
        // Full screen is opened with the fragment's context and both boolean flags set to true.
        standardGSYVideoPlayer.startWindowFullscreen(mFragment.getContext(), true, true);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article5;
    }
}
