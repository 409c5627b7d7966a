/*
 * Builds the hub tab from a Channel passed in the arguments. onCreate splits its children into tab
 * pages, leaving out the four icon codes, and calls obtainData; onViewCreated then fills the icon
 * row, the tab pager and the two banner adapters. Loading zips the channel's banner articles with
 * one advert request: the articles are stored in mBanner on the way, and the adverts become mData.
 * On success onStatusUpdated pushes both into the banners. A banner tap opens a detail screen
 * chosen by the article's content type, and an advert tap opens its link in a web page.
 */
package com.garvanix.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.library.base.fragments.BaseFragment;
import com.library.base.fragments.LoadingStatus;
import com.library.base.fragments.WebFragment;
import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.apis.CompanyApi;
import com.garvanix.base.RefreshFragment;
import com.garvanix.bean.Article;
import com.garvanix.bean.Banner;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Model;
import com.garvanix.databinding.ContentHomeHubBinding;
import com.garvanix.fragment.ActivitysFragment;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.ShopCityFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.home.icons.publish.PublishHubFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.TouZiDongXiangFragment;
import com.garvanix.fragment.home.tabs.MemberCompanyFragment;
import com.garvanix.fragment.home.tabs.RecommendNewsFragment;
import com.garvanix.fragment.live.LiveDetailFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The 政企通 tab. Its channel (code "Politics", from MainFragment) lists children of two kinds: the
 * four icon entries under the banner, which open their own screens, and the pages of the tab strip
 * below. A child's code decides which; codes that are no icon become pages, an article list
 * unless the code names one of the tab screens.
 */
public class HomeHubFragment extends RefreshFragment<List<Banner>> {
    /**
     * Argument key for the Channel, used both for this fragment's own argument and for the bundles
     * handed to each icon screen and tab page.
     */
    public static final String CHANNEL = "channel";

    /** Icon codes: 投资动向, 项目投资, 招商会议 and 发布项目. */
    private static final String TZDX = "touzidongxiang";
    private static final String XMTZ = "xiangmutouzi";
    private static final String ZSHY = "zhaoshanghuiyi";
    private static final String FBXM = "fabuxiangmu";

    /**
     * Set in onContentViewCreated; setupIcons, setupViewPager and onStatusUpdated all use it, so
     * they must run after the content view exists.
     */
    private ContentHomeHubBinding bind = null;
    private Channel mChannel = null;
    /**
     * Children that are not icons, in the channel's order; filled once in onCreate and read by
     * setupViewPager.
     */
    private final List<Channel> mTabs = new ArrayList<>();
    /**
     * Banner articles of the latest successful load, replaced inside getRequest's zip function.
     */
    private final List<Article> mBanner = new ArrayList<>();

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The shared top bar of MainActivity: this tab shows the search bar, not the "me" title.
        if (mActivity instanceof MainActivity) {
            mActivity.findViewById(com.bjcscn.garvanix.R.id.title_my).setVisibility(View.GONE);
            mActivity.findViewById(com.bjcscn.garvanix.R.id.tool_bar).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.top_layout).setVisibility(View.GONE);
            ((MainActivity) mActivity).loadTheme(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mChannel stays null, mTabs stays empty and setupIcons hides every
        // icon.
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
        if (mChannel != null && mChannel.getChildList() != null) {
            for (Channel channel : mChannel.getChildList()) {
                // Example: children tuijian, touzidongxiang and huodong give mTabs tuijian and
                // huodong; the icon child is left for setupIcons.
                if (!isIcon(channel.getCode())) {
                    mTabs.add(channel);
                }
            }
        }
        // Loading starts in onCreate, so it is issued once per fragment instance rather than on
        // each view creation.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Binds content_home_hub's views; getContentLayoutResourceId must name that same layout
        // for the binding's lookups to succeed.
        bind = ContentHomeHubBinding.bind(view);
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_home_hub;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, from the mChannel and mTabs that onCreate filled.
        setupIcons();
        setupViewPager();

        // Each item is an Article, and the cast holds because onStatusUpdated gives this banner
        // mBanner as its data.
        bind.banner.setAdapter((banner, itemView, model, position) -> {
            Article article = (Article) model;
            // navImg can hold several comma-separated URLs, and only the first is shown; for
            // "a.jpg,b.jpg" this loads a.jpg.
            Glide.with(this).load(article.getNavImg().split(",")[0]).centerCrop().into((ImageView) itemView);
            itemView.setOnClickListener(v -> handleArticleClick(article));
        });
        bind.banner1.setAdapter((banner, itemView, model, position) -> {
            // Corners are rounded by 5 dp after the centre crop; the 0 margin puts the rounding on
            // the image's own edges.
            MultiTransformation<android.graphics.Bitmap> rounded = new MultiTransformation<>(new CenterCrop(),
                    new RoundedCornersTransformation(SizeUtils.dp2px(5f), 0));
            Glide.with(this).load(((Banner) model).getAdPic())
                    .apply(new RequestOptions().transform(rounded))
                    .into((ImageView) itemView);
            // An advert tap opens its link in a web page titled with the advert's picture name.
            itemView.setOnClickListener(v -> WebFragment.start(this, ((Banner) model).getAdPicName(), ((Banner) model).getAdPicLink()));
        });
    }

    /**
     * Each icon shows its channel's name and icon and opens its screen; an icon whose channel is
     * not among the children is hidden.
     */
    private void setupIcons() {
        // All four start hidden, so an icon whose code is not among the children stays hidden.
        bind.tzdxLayout.setVisibility(View.GONE);
        bind.xmtzLayout.setVisibility(View.GONE);
        bind.zshyLayout.setVisibility(View.GONE);
        bind.fbxmLayout.setVisibility(View.GONE);
        if (mChannel == null || mChannel.getChildList() == null) {
            return;
        }
        for (Channel channel : mChannel.getChildList()) {
            // Each child gets its own bundle with that channel, so the screen it opens knows which
            // channel it serves; 发布项目 opens its screen without it.
            Bundle args = new Bundle();
            args.putSerializable(CHANNEL, channel);
            // Codes other than the four match no case and are skipped here; they are the pages
            // built by setupViewPager.
            switch (channel.getCode()) {
                case TZDX:
                    showIcon(channel, bind.tzdxLayout, bind.tzdxIcon, bind.tzdx,
                            v -> startActivity(BackgroundActivity.class, TouZiDongXiangFragment.class, args));
                    break;
                case XMTZ:
                    showIcon(channel, bind.xmtzLayout, bind.xmtzIcon, bind.xmtz,
                            v -> startActivity(BackgroundActivity.class, ShopCityFragment.class, args));
                    break;
                case ZSHY:
                    showIcon(channel, bind.zshyLayout, bind.zshyIcon, bind.zshy,
                            v -> startActivity(BackgroundActivity.class, ArticleListFragment.class, args));
                    break;
                case FBXM:
                    showIcon(channel, bind.fbxmLayout, bind.fbxmIcon, bind.fbxm,
                            v -> startActivity(BackgroundActivity.class, PublishHubFragment.class));
                    break;
            }
        }
    }

    private void showIcon(Channel channel, View layout, ImageView icon, android.widget.TextView text,
                          View.OnClickListener listener) {
        // The whole layout takes the tap, so icon and label form one touch target; the icon is
        // scaled to fit inside its view without cropping.
        layout.setVisibility(View.VISIBLE);
        text.setText(channel.getName());
        Glide.with(this).load(channel.getCheckIcon())
                .apply(new RequestOptions().centerInside()).into(icon);
        layout.setOnClickListener(listener);
    }

    /** One page a tab channel, in the channels' order, titled with the channel's name. */
    private void setupViewPager() {
        // Scrollable mode lets any number of tab channels fit, each tab keeping its natural width.
        bind.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        for (Channel channel : mTabs) {
            Bundle args = new Bundle();
            args.putSerializable(CHANNEL, channel);
            // Example: code huodong becomes ActivitysFragment and an unknown code an
            // ArticleListFragment, each receiving its channel under CHANNEL.
            BaseFragment fragment = createTab(channel.getCode());
            fragment.setArguments(args);
            adapter.addFragment(channel.getName(), fragment);
        }
        bind.viewpager.setAdapter(adapter);
        // Called after setAdapter, so the tab strip is built from the pages just added.
        bind.tabs.setupWithViewPager(bind.viewpager);
    }

    private static boolean isIcon(String code) {
        // With the constant on the left, a null code does not throw; it simply counts as no icon.
        return TZDX.equals(code) || XMTZ.equals(code) || ZSHY.equals(code) || FBXM.equals(code);
    }

    /** The screen of a tab channel by its code: 推荐, 会员企业, 商城, 活动, else its article list. */
    private static BaseFragment createTab(String code) {
        switch (code) {
            case "tuijian":
                return new RecommendNewsFragment();
            case "huiyuanqiye":
                return new MemberCompanyFragment();
            case "shangcheng":
                return new CityShopFragment();
            case "huodong":
                return new ActivitysFragment();
            default:
                return new ArticleListFragment();
        }
    }

    @Override
    protected boolean hasData() {
        // The banners are filled on every successful load, even when empty.
        return true;
    }

    @Override
    protected void onStatusUpdated(LoadingStatus status) {
        // Only a successful load refreshes the banners; on any other status they keep what they
        // already show.
        if (status == LoadingStatus.SUCCESS) {
            List<String> titles = new ArrayList<>();
            for (Article article : mBanner) {
                // Titles line up one to one with mBanner, so the nth title belongs to the nth
                // article.
                titles.add(article.getNavTitle());
            }
            bind.banner.setData(R.layout.item_bga_banner, mBanner, titles);
            // The advert banner gets mData with an empty title list.
            bind.banner1.setData(mData, new ArrayList<>());
        }
    }

    @Override
    protected Observable<Model<List<Banner>>> getRequest(boolean refresh) {
        // The channel's banner articles go to mBanner on the way; the advert slot becomes mData.
        return Observable.zip(Api.create(ArticleApi.class).suportBanner(mChannel.getId(), true, null, null, null, null),
                Api.create(CompanyApi.class).advert("GGBW201117001"),
                (articles, adverts) -> {
                    // Throwing inside the zip function makes the combined Observable fail, so an
                    // error reply for the articles fails the whole load even when the adverts
                    // succeeded, and mBanner is left as it was.
                    if (articles.isError()) {
                        throw new IllegalArgumentException(articles.getMessage());
                    }
                    // Cleared and refilled on each success, so a refresh replaces the list rather
                    // than appending to it; null data leaves it empty.
                    mBanner.clear();
                    if (articles.getData() != null) {
                        mBanner.addAll(articles.getData());
                    }
                    // Only the advert reply is returned, which is why this fragment's data type is
                    // List<Banner>.
                    return adverts;
                });
    }

    private void handleArticleClick(Article article) {
        // Types 1, 7 and 8 share the article screen; live content passes both its live id and the
        // article id; any other type does nothing.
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
