/*
 * Shows a channel hub: a set of child tabs built from the child channels of the Channel passed in,
 * a row of four selector buttons, and two banners. onCreate reads the channel, registers one tab
 * per recognised child code on a TabManager and starts the load, so the manager exists before
 * onViewCreated picks or restores the current tab and wires the buttons and banner adapters.
 * getRequest runs an article-banner call and an advert call together. The article list is kept in
 * mBanner and the advert list comes back as the request result. When the status turns SUCCESS,
 * onStatusUpdated hands both lists to the banners.
 */
package com.garvanix.fragment.cycle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bjcscn.garvanix.R;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.library.base.TabManager;
import com.library.base.fragments.LoadingStatus;
import com.library.base.fragments.WebFragment;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.apis.CompanyApi;
import com.garvanix.base.RefreshFragment;
import com.garvanix.bean.Article;
import com.garvanix.bean.Banner;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Model;
import com.garvanix.databinding.ContentCycleHomeBinding;
import com.garvanix.fragment.cycle.cycle.CycleFragment;
import com.garvanix.fragment.cycle.live.LiveFragment;
import com.garvanix.fragment.cycle.news.NewsFragment;
import com.garvanix.fragment.cycle.video.VideoFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.garvanix.fragment.login.LoginFragment;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import timber.log.Timber;

/**
 * The generic type is the advert result: mData holds the Banner ads, while the article banner
 * items are kept apart in mBanner.
 */
public class CycleHubFragment extends RefreshFragment<List<Banner>> implements View.OnClickListener {
    /**
     * The same key names the argument this fragment reads and the argument each child tab
     * receives.
     */
    public static final String CHANNEL = "channel";

    /**
     * Tags the TabManager uses to tell the four child tabs apart; TAB1 is the fallback when the
     * manager reports no current tag.
     */
    private static final String TAB1 = "tab1";
    private static final String TAB2 = "tab2";
    private static final String TAB3 = "tab3";
    private static final String TAB4 = "tab4";
    private ContentCycleHomeBinding bind = null;
    private Channel mChannel = null;
    private TabManager mTabManager;
    private ArrayList<Channel> mChannels;
    /**
     * Final, so the first banner is always handed the same list instance; getRequest empties and
     * refills it on every load.
     */
    private final List<Article> mBanner = new ArrayList<>();

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The toolbar and title views are only adjusted when the host is MainActivity.
        if (mActivity instanceof MainActivity) {
            mActivity.findViewById(R.id.title_my).setVisibility(View.GONE);
            mActivity.findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
            mActivity.findViewById(com.garvanix.R.id.top_layout).setVisibility(View.GONE);
            ((MainActivity) mActivity).loadTheme(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
            if (mChannel != null) {
                mChannels = mChannel.getChildList();
            }
        }
        // Built in onCreate with the child fragment manager, so the tabs belong to this fragment
        // and are placed in fragment_content before any view or saved state is handled.
        mTabManager = new TabManager(mActivity, getChildFragmentManager(), com.garvanix.R.id.fragment_content);
        // Each child code is accepted in an English form or a Chinese form. Codes matching neither
        // add no tab.
        for (Channel channel : mChannels) {
            switch (channel.getCode()) {
                case "LivePlay":
                case "直播":
                    Bundle args = new Bundle();
                    args.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB1, LiveFragment.class, args);
                    break;
                case "Culture":
                case "视频":
                    Bundle args2 = new Bundle();
                    args2.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB2, VideoFragment.class, args2);
                    break;
                case "news":
                case "资讯":
                    Bundle args3 = new Bundle();
                    args3.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB3, NewsFragment.class, args3);
                    break;
                case "quanzi":
                case "圈子":
                    Bundle args4 = new Bundle();
                    args4.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB4, CycleFragment.class, args4);
                    break;
            }
        }

        // Loading starts before the view exists; the result is only applied later, in
        // onStatusUpdated.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Every later use of bind depends on this binding having been made first.
        bind = ContentCycleHomeBinding.bind(view);
    }

    @Override
    public int getContentLayoutResourceId() {
        return com.garvanix.R.layout.content_cycle_home;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the tab manager brings back its own current tab, and the icons and texts
        // are reset to match it.
        if (savedInstanceState != null) {
            mTabManager.restoreState(savedInstanceState);
        }
        // A fresh start has no current tag and falls back to TAB1. If a restore brought back TAB3,
        // the selector is reset with the 资讯 key.
        String current = mTabManager.getCurrentTag();
        if (current == null) {
            current = TAB1;
        }
        switch (current) {
            case TAB1:
                reset("直播");
                break;
            case TAB2:
                reset("视频");
                break;
            case TAB3:
                reset("资讯");
                break;
            case TAB4:
                reset("圈子");
                break;
        }
        // Only a fresh start switches to the chosen tab here; after a restore the manager already
        // shows it.
        if (savedInstanceState == null) {
            mTabManager.changeTab(current);
        }

        bind.liveLayout.setOnClickListener(this);
        bind.videoLayout.setOnClickListener(this);
        bind.cycleLayout.setOnClickListener(this);
        bind.newsLayout.setOnClickListener(this);

        // Called for each banner item with its view and data object. An article with a non-empty
        // hot-support image is fetched as a raw file so that it can be played as an animated GIF.
        bind.banner.setAdapter((banner, view1, o, i) -> {
            if (o != null) {
                Article article = (Article) o;
                if (article.getHotSuportImage().length() > 0) {
                    Glide.with(this)
                            .asFile()
                            .load(article.getHotSuportImage())
                            .into(new CustomViewTarget<GifImageView, File>((GifImageView) view1) {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                }

                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    // If the downloaded file cannot be decoded as a GIF, the
                                    // IOException path loads the same URL through Glide's normal
                                    // decoder into the same view, center-cropped.
                                    try {
                                        GifDrawable gifDrawable = new GifDrawable(resource);
                                        ((GifImageView) view1).setImageDrawable(gifDrawable);
                                        gifDrawable.start();
                                    } catch (IOException e) {
                                        Timber.w(e);
                                        Glide.with(CycleHubFragment.this)
                                                .load(((Article) o).getHotSuportImage())
                                                .centerCrop()
                                                .into((ImageView) view1);
                                    }
                                }
                            });
                } else
                    Glide.with(this).load(((Article) o).getNavImg().split(",")[0]).centerCrop().into((ImageView) view1);
            }
            // A tap opens the detail screen that matches the article's content type.
            view1.setOnClickListener(v -> handleArticleClick((Article) o));
        });

        // The second banner shows the advert Banner items with rounded corners.
        bind.banner1.setAdapter((banner, view1, o, i) -> {
            /*
              将bannerImage图片设置成圆角CenterCrop(),
             */

            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(SizeUtils.dp2px(5f), 0);
            // CenterCrop runs before the rounding, so the 5dp corners are cut from the already
            // cropped image rather than from the original bounds.
            MultiTransformation maltitransformation = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);

            RequestOptions myOptions = new RequestOptions()
                    .transform(maltitransformation);

            Glide.with(this)
                    .load(((Banner) o).getAdPic())
                    .apply(myOptions)
                    .into((ImageView) view1);

            // A tap passes the ad's name and link to WebFragment.start.
            view1.setOnClickListener(v -> WebFragment.start(this, ((Banner) o).getAdPicName(), ((Banner) o).getAdPicLink()));
        });
    }

    @Override
    protected boolean hasData() {
        // Always true, so the check in onStatusUpdated depends only on the status being SUCCESS.
        return true;
    }

    @Override
    protected void onStatusUpdated(LoadingStatus status) {
        if (hasData() && status == LoadingStatus.SUCCESS) {
            // The titles are built in the same order as mBanner, so the title at index i belongs
            // to the article at index i.
            List<String> strings = new ArrayList<>();
            for (Article article : mBanner) {
                strings.add(article.getNavTitle());
            }
            bind.banner.setData(com.garvanix.R.layout.item_bga_banner, mBanner, strings);
            // The advert banner gets an empty title list.
            bind.banner1.setData(mData, new ArrayList<>());
        }
    }

    @Override
    protected Observable<Model<List<Banner>>> getRequest(boolean loadMore) {
        // zip emits only when both calls have emitted, pairing their results. If the article
        // response is an error, the combiner throws, so the whole request fails even when the
        // advert call succeeded. The advert model is what the request delivers.
        return Observable.zip(Api.create(ArticleApi.class).suportBanner(mChannel.getId(), true, null, null, null, null),
                Api.create(CompanyApi.class).advert("GGBW201117001"),
                (data1, data2) -> {
                    if (data1.isError()) {
                        throw new IllegalArgumentException(data1.getMessage());
                    }
                    // Clearing first stops repeated refreshes from piling up items; a null data
                    // list leaves mBanner empty.
                    mBanner.clear();
                    if (data1.getData() != null) {
                        mBanner.addAll(data1.getData());
                    }
                    return data2;
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the tab state into the same bundle that onViewCreated passes to restoreState.
        mTabManager.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.garvanix.R.id.live_layout:
                mTabManager.changeTab(TAB1);
                reset("直播");
                break;
            case R.id.video_layout:
                mTabManager.changeTab(TAB2);
                reset("视频");
                break;
            case com.garvanix.R.id.news_layout:
                mTabManager.changeTab(TAB3);
                reset("资讯");
                break;
            case com.garvanix.R.id.cycle_layout:
                // The cycle tab needs a login. Without one the login screen opens in
                // BackgroundActivity, and the current tab and selector stay as they were.
                if (!App.isLogin()) {
                    startActivity(BackgroundActivity.class, LoginFragment.class);
                } else {
                    mTabManager.changeTab(TAB4);
                    reset("圈子");
                }
                break;
        }
    }

    /**
     * Redraws all four selector slots from the current channel list. A slot is marked selected
     * when the module key matches its slot and unselected otherwise; reset("视频") selects the
     * Culture slot and clears the other three. Channels are matched here only by their English
     * code, and each matched slot also gets the channel's icon and name.
     */
    private void reset(String module) {
        for (Channel channel : mChannels) {
            if (channel.getCode().equals("LivePlay")) {
                boolean selected = module.equals("直播");
                setIcon(selected, bind.liveIcon, channel);
                bind.liveLayout.setSelected(selected);
                setTextColor(selected, bind.liveText);
                bind.liveText.setText(channel.getName());
            }
            if (channel.getCode().equals("Culture")) {
                boolean selected = module.equals("视频");
                setIcon(selected, bind.videoIcon, channel);
                bind.videoLayout.setSelected(selected);
                setTextColor(selected, bind.videoText);
                bind.videoText.setText(channel.getName());
            }
            if (channel.getCode().equals("news")) {
                boolean selected = module.equals("资讯");
                setIcon(selected, bind.newsIcon, channel);
                bind.newsLayout.setSelected(selected);
                setTextColor(selected, bind.newsText);
                bind.newsText.setText(channel.getName());
            }
            if (channel.getCode().equals("quanzi")) {
                boolean selected = module.equals("圈子");
                setIcon(selected, bind.cycleIcon, channel);
                bind.cycleLayout.setSelected(selected);
                setTextColor(selected, bind.cycleText);
                bind.cycleText.setText(channel.getName());
            }
        }
    }

    private void setIcon(boolean select, ImageView imageView, Channel channel) {
        // Loads the channel's checked icon URL when selected and its unchecked icon URL otherwise,
        // fitted with centerInside.
        Glide.with(this).load(select ? channel.getCheckIcon() : channel.getUncheckIcon())
                .apply(new RequestOptions().centerInside()).into(imageView);
    }

    private void setTextColor(boolean select, TextView textView) {

    }

    /**
     * A null article is ignored. Types 1, 7 and 8 share the article detail screen. Type 3 also
     * passes the live id, with -1 as the last argument. Any type not listed does nothing.
     */
    private void handleArticleClick(Article article) {
        if (article == null) {
            return;
        }
        switch (article.getContentType()) {
            case 1:
            case 7:
            case 8:
                ArticleDetailFragment1.start(this, article.getId());
                break;
            case 2:
                VideoDetailFragment.start(this, article.getId());
                break;
            case 3:
                LiveDetailFragment.start(this, article.getLiveId(), article.getId(), -1);
                break;
            case 4:
                PictureFragment.start(this, article.getId());
                break;
            case 5:
                TopicDetailFragment.start(this, article.getId(), article.getNavTitle());
                break;
            case 6:
                TopicVideoDetailFragment.start(this, article.getId(), article.getNavTitle());
                break;
        }
    }
}
