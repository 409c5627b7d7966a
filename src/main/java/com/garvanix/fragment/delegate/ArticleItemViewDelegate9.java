/*
 * Binds video-ad rows in an article list. It fills the title and loads the first cover image. Taps
 * on the row, the player cover and the player itself all go to the base class's throttled click
 * handler. Playable rows get an inline player whose options are set again on each bind through a
 * shared builder, and callbacks keep audio unmuted on prepare and across full-screen changes. Paid
 * content not yet bought gets a player with an empty source instead.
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
import com.garvanix.fragment.videoView.ListADPlayer;

import java.util.List;

public class ArticleItemViewDelegate9 extends ArticleItemViewDelegateBase {

    /**
     * One builder is shared by every row this delegate binds. Each convert call sets all its
     * options again before build applies them to that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    public ArticleItemViewDelegate9(BaseFragment fragment, List<Article> data, int contentType) {
        super(fragment, data, contentType);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        // Content type -1 marks ad rows, and ad type 2 picks this video layout among them.
        return item.getContentType() == -1 && item.getAdType() == 2;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article article, int position) {
        holder.setText(R.id.title, article.getSubTitle());
        handlerItemClick(holder, article);

        ListADPlayer gsyVideoPlayer = holder.getView(R.id.player);
        // Taps on the cover image and on the player are forwarded to the row view, so they reach
        // the throttled navigation that handlerItemClick set up just above.
        gsyVideoPlayer.holder.setOnClickListener(com.library.base.R.id.image, v -> holder.itemView.performClick());
        gsyVideoPlayer.setListener(v -> holder.itemView.performClick());

        if (article.getNavImg() != null && article.getNavImg().length() > 0) {
            // Only the first entry of a comma-separated value is loaded: "a.jpg,b.jpg" loads
            // "a.jpg", and a value with no comma loads unchanged.
            Glide.with(mFragment)
                    .load(article.getNavImg().split(",")[0])
                    .apply(RequestOptions.centerCropTransform())
                    .into((ImageView) gsyVideoPlayer.holder.getView(com.library.base.R.id.image));
        } else {
            ((ImageView) holder.getView(com.library.base.R.id.image)).setImageResource(0);
        }

        // The player's own title and back button are hidden inline; the row's title view already
        // shows the subtitle.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Full screen is opened through resolveFullBtn so it uses the host fragment's context.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(v -> resolveFullBtn(gsyVideoPlayer));

        // paid content that has not been bought gets no video source
        if (!article.getAuthType().equals("3") || article.getPay()) {
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(article.getVideoAddr())
                    .setSetUpLazy(true)
                    .setVideoTitle(article.getSubTitle())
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
                            // Audio is unmuted when an inline player finishes preparing; in full
                            // screen the enter callback below does it instead.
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
                            // The first extra callback argument is cast to String and shown as the
                            // full-screen player's title.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    })
                    .build(gsyVideoPlayer);
        } else {
            // An empty URL sets up the player with no video, keeping only the subtitle as its
            // title.
            gsyVideoPlayer.setUp("", false, article.getSubTitle());
        }
    }

    private void resolveFullBtn(final ListADPlayer player) {
        // Both boolean flags are passed as true to the library's full-screen entry.
        player.startWindowFullscreen(mFragment.getContext(), true, true);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article9;
    }
}
