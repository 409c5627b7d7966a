/*
 * Renders video items (content type 2) with a ListVideoPlayer showing a title, a duration, view
 * counts and a cover, plus like and share actions. convert wires the clicks first. It then either
 * gives a locked item an empty URL, or fills the shared gsyVideoOptionBuilder and builds it into
 * the player. Tapping the image starts playback, the fullscreen button goes through
 * resolveFullBtn, and the good button sends a like through wonderful.
 */
package com.garvanix.fragment.cycle.cycle.delegate;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.extension.ToastyKtKt;
import com.library.base.fragments.BaseFragment;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.bean.Article;
import com.garvanix.fragment.videoView.ListVideoPlayer;

import java.util.List;

import timber.log.Timber;

/**
 * 播放视频
 */
public class RecommendItemViewDelegate5 extends RecommendItemViewDelegateBase {


    /**
     * One builder serves every row this delegate binds. convert sets each option again before
     * build, so values left by a previous row are replaced.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    public RecommendItemViewDelegate5(BaseFragment fragment, List<Article> datas, int flag) {
        super(fragment, datas, flag);
    }

    @Override
    public boolean isForViewType(Article item, int position) {
        return item.getContentType() == 2;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Article item, int position) {
        initHeader(holder, item);
        holder.setVisible(R.id.more, false);
        holder.setOnClickListener(R.id.share, view -> {
            // Share forwards to the click listener of the more view, which was hidden above.
            // performClick still runs that listener even though the view is not visible.
            View content = holder.getView(R.id.more);
            content.performClick();
        });
        holder.setOnClickListener(R.id.good, view -> {
            //点赞
            wonderful(item, mFragment);
        });
        handlerItemClick(holder, item);
        //主要使用ListVideoPlayer
        ListVideoPlayer videoPlayer = (ListVideoPlayer) holder.getView(R.id.player);
        // These text views live in the player's own holder, not the row holder. Both play_times
        // and view_count show getViewCount.
        videoPlayer.holder.setText(R.id.title1, item.getSubTitle());
        videoPlayer.holder.setText(R.id.duration, item.getVideoTimes());
        videoPlayer.holder.setText(R.id.play_times, "" + item.getViewCount());
        videoPlayer.holder.setText(R.id.view_count, "" + item.getViewCount());
        //增加封面
        if (item.getNavImg() != null && item.getNavImg().length() > 0) {
            Glide.with(mFragment)
                    .load(item.getNavImg().split(",")[0])
                    .apply(RequestOptions.centerCropTransform())
                    .into((ImageView) videoPlayer.holder.getView(R.id.image));
        } else {
            ImageView viewById = (ImageView) holder.getView(R.id.image);
            // Setting resource 0 removes any drawable from the R.id.image view looked up in the
            // row holder.
            viewById.setImageResource(0);
        }
        videoPlayer.holder.setOnClickListener(R.id.image, view -> {
            //authType为3且未付费时，不直接播放而是打开条目
            if (item.getAuthType().equals("3") && !item.getPay()) {
                holder.itemView.performClick();
                return;
            }
            videoPlayer.startPlayLogic();
        });
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            resolveFullBtn(videoPlayer);
        });
        //未付费时不设置播放参数
        if (item.getAuthType().equals("3") && !item.getPay()) {
            // Locked items return before build, so the player is only given an empty URL.
            videoPlayer.setUp("", false, item.getSubTitle());
            return;
        }
        // The callback is a new object on each bind and captures this row's videoPlayer, so the
        // mute and fullscreen handling act on the player it is built into.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(item.getVideoAddr())               //设置视频地址
                .setSetUpLazy(true)                 //延迟加载
                .setVideoTitle(item.getSubTitle())  //设置标题
                .setCacheWithPlay(true)             //缓存播放
                .setRotateViewAuto(true)            //自动旋转
                .setLockLand(true)
                .setPlayTag("RecyclerItemNormalHolder.TAG")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(holder.getLayoutPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned on when the video is prepared inline. In fullscreen this
                        // step is skipped, and onEnterFullscreen unmutes instead.
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //退出全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The fullscreen title is taken from the first extra callback argument
                        // cast to String. A non-String value there would throw ClassCastException.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                    }
                }).build(videoPlayer);
    }


    private void resolveFullBtn(final ListVideoPlayer videoPlayer) {


        // Opens fullscreen directly from the fragment's context, passing true for both boolean
        // options.
        videoPlayer.startWindowFullscreen(mFragment.getContext(), true, true);
    }

    /**
     * Shows a blocking dialog, sends a like for the item, and dismisses the dialog when either a
     * response or an error arrives.
     */
    private void wonderful(Article item, BaseFragment fragment) {
        BlockDialog dialog = BlockDialog.showDialog(fragment.getActivity());
        // contentInfoId is used when present, and id is the fallback when it is null.
        Api.create(ArticleApi.class)
                .infoLike(item.getContentInfoId() != null ? item.getContentInfoId() : item.getId())
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                    dialog.dismiss();
                    if (response.isError()) {
                        ToastyKtKt.infoToast(fragment.getActivity(), response.getMessage());
                    } else {
                        // Only the model's upCount goes up by one. Nothing in this method
                        // refreshes the adapter or the view.
                        item.setUpCount(item.getUpCount() + 1);
                    }
                }, error -> {
                    dialog.dismiss();
                    Timber.e(error);
                    ToastyKtKt.infoToast(fragment.getActivity(), error.getMessage());
                });

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recommend5;
    }
}
