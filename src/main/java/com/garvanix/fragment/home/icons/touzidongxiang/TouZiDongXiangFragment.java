/*
 * Builds a screen with a header of four channel items that switch child tab fragments, plus two
 * banners, one of articles and one of adverts. onCreate reads the parent Channel from the
 * arguments and registers one child fragment for each known child channel code. onViewCreated
 * picks or restores the current tab, syncs the header through reset and installs both banner
 * adapters. getRequest zips an article request and an advert request: the articles are stored in
 * mBanner as a side effect and the adverts become the fragment's data, and onStatusUpdated later
 * pushes both into the banners. mTabManager and mChannels are set in onCreate, so every later
 * callback relies on onCreate having run first.
 */
package com.garvanix.fragment.home.icons.touzidongxiang;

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
import com.garvanix.MainActivity;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.apis.CompanyApi;
import com.garvanix.base.RefreshFragment;
import com.garvanix.bean.Article;
import com.garvanix.bean.Banner;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Model;
import com.garvanix.databinding.ContentTouZiDongXiangBinding;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.FaLvFaGuiFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ShuiShouZhengCeFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ZhaoShangYinZiFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ZiZhiZhengJianFragment;
import com.garvanix.fragment.live.LiveDetailFragment;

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
 * 投资动向
 */
public class TouZiDongXiangFragment extends RefreshFragment<List<Banner>> implements View.OnClickListener {

    /**
     * Argument key used twice: to read this fragment's own Channel and to hand each child Channel
     * to its tab fragment.
     */
    public static final String CHANNEL = "channel";
    /**
     * Fixed tags under which TabManager registers the child fragments; onViewCreated and onClick
     * map each tag to the header label that reset expects.
     */
    private static final String TAB1 = "tab1";
    private static final String TAB2 = "tab2";
    private static final String TAB3 = "tab3";
    private static final String TAB4 = "tab4";
    private ContentTouZiDongXiangBinding bind = null;
    private Channel mChannel = null;
    /**
     * Child channels of mChannel, assigned only when the arguments carry a Channel; tab
     * registration and reset both iterate them.
     */
    private ArrayList<Channel> mChannels;
    /**
     * Filled in the zip combiner of getRequest and read in onStatusUpdated; the list is final, so
     * the banner always receives the same instance.
     */
    private final List<Article> mBanner = new ArrayList<>();

    /**
     * 选项卡
     */
    private TabManager mTabManager;

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // Adjusts the host's shared views only when hosted in MainActivity: hides title_my and
        // top_layout, shows tool_bar and calls loadTheme(false).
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
            if (mChannel != null)
                mChannels = mChannel.getChildList();
        }
        // Created before any view exists so that onViewCreated, onClick and onSaveInstanceState
        // can all use it; child fragments go into fragment_content.
        mTabManager = new TabManager(mActivity, getChildFragmentManager(), com.garvanix.R.id.fragment_content);
        // Each known code registers exactly one tab, and codes not listed are ignored. Tags are
        // fixed per code, not by list order: children ordered [falvfagui, shuishouzhengce] still
        // give tab2 and tab1.
        for (Channel channel : mChannels) {

            switch (channel.getCode()) {
                case "zhaoshangyinzi":
                    Bundle argument4 = new Bundle();
                    argument4.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB4, ZhaoShangYinZiFragment.class, argument4);
                    break;
                case "falvfagui":
                    Bundle argument2 = new Bundle();
                    argument2.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB2, FaLvFaGuiFragment.class, argument2);
                    break;
                case "zizizhengjian":
                    Bundle argument3 = new Bundle();
                    argument3.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB3, ZiZhiZhengJianFragment.class, argument3);
                    break;
                case "shuishouzhengce":
                    Bundle argument1 = new Bundle();
                    argument1.putSerializable(CHANNEL, channel);
                    mTabManager.addTab(TAB1, ShuiShouZhengCeFragment.class, argument1);
                    break;
            }
        }

        // Called only after every tab has been registered.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);
        // bind is assigned here and later used by onViewCreated, reset and onStatusUpdated.
        bind = ContentTouZiDongXiangBinding.bind(contentView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation, TabManager restores its own selected tab. The header icons and labels
        // are reset on both paths to match the current tab.
        if (savedInstanceState != null) {
            mTabManager.restoreState(savedInstanceState);
        }
        // getCurrentTag is null when no tab is selected and nothing was restored, so a fresh
        // screen falls back to tab1.
        String tag = mTabManager.getCurrentTag();
        if (tag == null)
            tag = TAB1;
        // The label passed to reset must equal, character for character, the label reset compares
        // against for that channel code; otherwise no header item shows as selected.
        switch (tag) {
            case "tab1":
                reset("税收政策");
                break;
            case "tab2":
                reset("法律法规");
                break;
            case "tab3":
                reset("资质证件");
                break;
            case "tab4":
                reset("招商引资");
                break;
        }
        // Switches tabs only on a fresh start, because after recreation restoreState has already
        // selected the tab.
        if (savedInstanceState == null)
            mTabManager.changeTab(tag);
        bind.sszcLayout.setOnClickListener(this);
        bind.flfgLayout.setOnClickListener(this);
        bind.zzzjLayout.setOnClickListener(this);
        bind.zsyzLayout.setOnClickListener(this);
        //设置BGABanner适配器
        bind.banner.setAdapter((banner, itemView, model, position) -> {
            if (model != null) {

                final Article item = (Article) model;
                if (item.getHotSuportImage().length() > 0) {
                    Glide.with(this).asFile().load(item.getHotSuportImage()).into(new CustomViewTarget<GifImageView, File>((GifImageView) itemView) {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            try {
                                // Decoding the downloaded file as a GIF can throw IOException; in
                                // that case the same URL is loaded again as an ordinary
                                // center-cropped image.
                                GifDrawable gif = new GifDrawable(resource);
                                ((GifImageView) itemView).setImageDrawable(gif);
                                gif.start();
                            } catch (IOException e) {
                                Timber.w(e);
                                Glide.with(TouZiDongXiangFragment.this).load(((Article) model).getHotSuportImage()).centerCrop().into((ImageView) itemView);
                            }


                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {

                        }
                    });
                } else {
                    Glide.with(this).load(((Article) model).getNavImg().split(",")[0]).centerCrop().into((ImageView) itemView);
                }
            }
            // The listener is attached even when model is null; handleArticleClick returns early
            // on null.
            itemView.setOnClickListener(v -> handleArticleClick((Article) model));
        });
        bind.banner1.setAdapter((banner, itemView, model, position) -> {
            //设置圆角
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(SizeUtils.dp2px(5), 0);
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation
            );
            RequestOptions options = new RequestOptions().transform(multi);
            Glide.with(this).load(((Banner) model).getAdPic()).apply(options).into((ImageView) itemView);
            // Opens the advert's link in a WebFragment, using the picture name as the page title.
            itemView.setOnClickListener(v -> {
                Banner banner1 = (Banner) model;
                //打开外链
                WebFragment.start(this, banner1.getAdPicName(), banner1.getAdPicLink());
            });
        });
    }

    @Override
    protected void onStatusUpdated(LoadingStatus status) {
        if (hasData() && status == LoadingStatus.SUCCESS) {
            if (hasData() && status == LoadingStatus.SUCCESS) {
                // Titles are added in mBanner order, so title i belongs to article i when both
                // lists go to the banner.
                List<String> images = new ArrayList<>();
                for (Article article : mBanner) {
                    images.add(article.getNavTitle());
                }
                bind.banner.setData(com.garvanix.R.layout.item_bga_banner, mBanner, images);
                // The adverts in mData get an empty title list.
                bind.banner1.setData(mData, new ArrayList<>());
            }
        }
    }

    @Override
    protected Observable<Model<List<Banner>>> getRequest(boolean refresh) {
        // zip emits once both requests have emitted. An error flag on the article model throws
        // inside the combiner, which RxJava delivers as onError of the whole stream. The advert
        // model is returned unchanged and becomes the fragment's List<Banner> data. mChannel must
        // be non-null here.
        return Observable.zip(Api.create(ArticleApi.class).suportBanner(mChannel.getId(), true, null, null, null, null),
                Api.create(CompanyApi.class).advert("GGBW201117001"),
                (articlesModel, bannerModel) -> {
                    if (articlesModel.isError()) {
                        throw new IllegalArgumentException(articlesModel.getMessage());
                    }
                    // Clearing first makes each response replace the previous articles instead of
                    // appending to them; null data leaves the list empty.
                    mBanner.clear();
                    if (articlesModel.getData() != null) {
                        mBanner.addAll(articlesModel.getData());
                    }

                    return bannerModel;
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected tab so that onViewCreated can restore it after recreation.
        mTabManager.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Each header layout switches to its tab and then resyncs the header; clicks from any
        // other view id do nothing.
        switch (v.getId()) {
            case com.garvanix.R.id.flfg_layout:
                mTabManager.changeTab(TAB2);
                reset("法律法规");
                break;
            case com.garvanix.R.id.sszc_layout:
                mTabManager.changeTab(TAB1);
                reset("税收政策");
                break;
            case com.garvanix.R.id.zsyz_layout:
                mTabManager.changeTab(TAB4);
                reset("招商引资");
                break;
            case com.garvanix.R.id.zzzj_layout:
                mTabManager.changeTab(TAB3);
                reset("资质证件");
                break;
        }

    }

    /**
     * Only chooses which header item looks selected; the displayed text always comes from
     * channel.getName(), not from the label. For example, reset with the falvfagui label gives
     * flfg its check icon and selected state, and the other three get their uncheck icons. A
     * header item whose channel code is absent from mChannels is left untouched.
     */
    private void reset(String text) {
        for (Channel channel : mChannels) {
            if (channel.getCode().equals("shuishouzhengce")) {
                boolean isShuiShouZhengCe = text.equals("税收政策");
                setIcon(isShuiShouZhengCe, bind.sszcIcon, channel);
                bind.sszcLayout.setSelected(isShuiShouZhengCe);

                setTextColor(isShuiShouZhengCe, bind.sszc);
                bind.sszc.setText(channel.getName());
            }

            if (channel.getCode().equals("falvfagui")) {
                boolean isFaLvFaGui = text.equals("法律法规");
                setIcon(isFaLvFaGui, bind.flfgIcon, channel);
                bind.flfgLayout.setSelected(isFaLvFaGui);
                setTextColor(isFaLvFaGui, bind.flfg);
                bind.flfg.setText(channel.getName());
            }

            if (channel.getCode().equals("zizizhengjian")) {
                boolean isZiZhiZhengJian = text.equals("资质证件");
                setIcon(isZiZhiZhengJian, bind.zzzjIcon, channel);
                bind.zzzjLayout.setSelected(isZiZhiZhengJian);
                setTextColor(isZiZhiZhengJian, bind.zzzj);
                bind.zzzj.setText(channel.getName());
            }

            if (channel.getCode().equals("zhaoshangyinzi")) {
                boolean isZhaoShangYinZi = text.equals("招商引资");
                setIcon(isZhaoShangYinZi, bind.zsyzIcon, channel);
                bind.zsyzLayout.setSelected(isZhaoShangYinZi);
                setTextColor(isZhaoShangYinZi, bind.zsyz);
                bind.zsyz.setText(channel.getName());
            }
        }
    }

    private void setTextColor(boolean enabled, TextView textView) {
    }

    /**
     * 加载图标
     */
    private void setIcon(boolean isSelected, ImageView icon, Channel channel) {
        Glide.with(this).load(isSelected ? channel.getCheckIcon() : channel.getUncheckIcon())
                .apply(new RequestOptions()
                        .centerInside())
                .into(icon);
    }

    private void handleArticleClick(@Nullable Article article) {
        if (article == null) {
            return;
        }
        // Types 1, 7 and 8 share the article detail screen; type 3 passes the live id, the article
        // id and -1; types 5 and 6 also pass the nav title. Any other type does nothing.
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
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutResourceId() {
        return com.garvanix.R.layout.content_tou_zi_dong_xiang;
    }

    @Override
    protected String getTitle() {
        return "投资动向";
    }

    @Override
    protected boolean hasData() {
        return true;
    }
}
