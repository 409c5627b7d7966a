/*
 * Builds a bottom tab bar from a server-supplied channel list and an optional theme, then lets the
 * user switch between up to three child fragments. onCreate starts a zipped load of theme and
 * channels; getRequest stores the theme as a side effect, and handleData turns the flat channel
 * list into a tree of top-level channels. On a successful load, onStatusUpdated registers a tab
 * for each channel code it recognises, wires the click handlers, restores any saved tab and
 * applies the theme. reset, setIcon and setTextColor restyle all tabs whenever the selection
 * changes, while requestUpdate runs separately to offer an app update.
 */
package com.garvanix.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.TabManager;
import com.library.base.fragments.LoadingStatus;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.apis.LoginApi;
import com.garvanix.base.RefreshFragment;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Model;
import com.garvanix.bean.Theme;
import com.garvanix.databinding.ContentMainBinding;
import com.garvanix.fragment.cycle.CycleHubFragment;
import com.garvanix.fragment.home.HomeHubFragment;
import com.garvanix.fragment.me.HomePageFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 底部标签
 */

public class MainFragment extends RefreshFragment<List<Channel>> {
    /**
     * Owns the child fragments shown in R.id.fragment_content; it is created in onCreate, so every
     * later lifecycle method relies on it being non-null.
     */
    private TabManager mTabManager;
    /**
     * Tags linking each bottom container to its registered child fragment; changeTab and
     * getCurrentTag compare against these exact strings.
     */
    private static final String TAB1 = "tab1";
    private static final String TAB2 = "tab2";
    private static final String TAB3 = "tab3";
    private ContentMainBinding bind = null;
    /**
     * Set inside the zip combiner in getRequest, so it stays null until both requests have
     * answered and the theme did not report an error.
     */
    private Theme mTheme = null;
    // The saved tab is restored once the channels have named the tabs again.
    private Bundle mSavedState = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabManager = new TabManager(mActivity, getChildFragmentManager(), R.id.fragment_content);
        // Starts the first load here rather than in onViewCreated, so the request begins before
        // the view exists; its result is handled by handleData and onStatusUpdated.
        obtainData(true);
    }


    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        bind = ContentMainBinding.bind(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, independently of the channel load, and is cancelled on
        // DESTROY.
        requestUpdate();
        if (savedInstanceState != null) {
            // Kept only when present, so a fresh start leaves it null and restoreState receives
            // null.
            mSavedState = savedInstanceState;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the tab manager write the current tab, which onStatusUpdated reads back through
        // mSavedState.
        mTabManager.onSaveInstanceState(outState);
    }

    @Override
    protected Observable<Model<List<Channel>>> getRequest(boolean isRefresh) {
        BeiJingApi api = Api.create(BeiJingApi.class);

        // Waits for both requests and pairs their results; a theme error thrown in the combiner
        // becomes an error of the whole stream, so the channels are dropped as well.
        return Observable.zip(
                api.theme(), api.channelList(),
                (theme1, channels) -> {
                    if (theme1.isError()) {
                        throw new IllegalStateException(theme1.getMessage());
                    }

                    // Side effect: the theme reaches the fragment only through this field and is
                    // never part of the returned model.
                    mTheme = theme1.getData();


                    return channels;
                });
    }

    @Override
    protected void handleData(Model<List<Channel>> model, boolean isRefresh) {
        super.handleData(model, isRefresh);
        if (model.isError()) {
            showToast(model.getMessage());
        }
        // Rebuilds mData from a flat list into a tree; each channel appears in exactly one parent
        // bucket of the map.
        if (mData != null) {
            // group channels by parent id, attach children, keep only the top level
            Map<Long, List<Channel>> map = new HashMap<>();
            for (Channel channel : mData) {
                // Channels sharing a parent id end up in the same list, for example two channels
                // with parent 5 both go into the bucket keyed 5.
                List<Channel> list = map.get(channel.getParentId());
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(channel.getParentId(), list);
                }
                list.add(channel);
            }

            // Second pass so children are attached regardless of whether the parent comes before
            // or after them in the list.
            for (Channel channel : mData) {
                if (map.containsKey(channel.getId())) {
                    // The cast holds because every bucket was created as an ArrayList above.
                    channel.setChildList(((ArrayList<Channel>) map.get(channel.getId())));
                }
            }

            // Only channels with parent id 0 stay as tabs; if none exist, map.get returns null and
            // mData becomes null.
            List<Channel> channels = map.get(0L);
            mData = channels;


        }
    }

    @Override
    public void onStatusUpdated(LoadingStatus status) {
        // Tabs are built only after a successful load with data, so reset and the click handlers
        // can assume mData and bind are set.
        if (status == LoadingStatus.SUCCESS
                && hasData()) {
            // Matches by code, not by position; a channel whose code is none of the three adds no
            // tab, and a missing code leaves its container without a fragment.
            for (Channel channel : mData) {
                if (channel.getCode().equals("index")) {
                    Bundle arg = new Bundle();
                    arg.putSerializable("channel", channel);
                    mTabManager.addTab(TAB1, CycleHubFragment.class, arg);
                    bind.cycleText.setText(channel.getName());
                }

                if (channel.getCode().equals("Politics")) {
                    Bundle arg = new Bundle();
                    arg.putSerializable("channel", channel);
                    mTabManager.addTab(TAB2, HomeHubFragment.class, arg);
                    bind.homeText.setText(channel.getName());
                }

                if (channel.getCode().equals("me")) {
                    mTabManager.addTab(TAB3, HomePageFragment.class, null);
                    bind.myText.setText(channel.getName());
                }
            }
            // Default selection is the second tab; restoreState below may replace it with the tab
            // saved before recreation.
            mTabManager.changeTab(TAB2);
            reset("政企通");
            bind.cycleContainer.setOnClickListener(view -> {
                reset("圈子");
                mTabManager.changeTab(TAB1);
            });

            bind.homeContainer.setOnClickListener(view -> {
                reset("政企通");
                mTabManager.changeTab(TAB2);
            });

            bind.myContainer.setOnClickListener(view -> {
                reset("我的");
                mTabManager.changeTab(TAB3);
            });
            // Cleared afterwards so a later successful refresh does not jump back to the old saved
            // tab.
            mTabManager.restoreState(mSavedState);
            mSavedState = null;
            // Restyles the bar to match a restored first or third tab, since the default styling
            // above selected the second.
            if (TAB1.equals(mTabManager.getCurrentTag())) reset("圈子");
            if (TAB3.equals(mTabManager.getCurrentTag())) reset("我的");

            // The bottom image is loaded only for an active theme; an inactive or missing theme
            // leaves the layout's own background.
            if (mTheme != null && mTheme.getActive()) {
                if (mTheme.getBottomColor() != null && mTheme.getBottomColor().length() == 6) {

                }

                Glide.with(this).load(mTheme.getBottomImg())
                        .apply(new RequestOptions().centerInside())
                        .into(bind.bottomBarImage);
            }

        }
    }

    /**
     * Restyles all three tabs at once: the tab whose title string matches is selected, every other
     * recognised tab gets its unchecked icon and colour.
     */
    private void reset(String title) {
        for (Channel channel : mData) {
            if (channel.getCode().equals("index")) {
                boolean select = title.equals("圈子");
                setIcon(select, bind.cycleIcon, channel);
                bind.cycleContainer.setSelected(select);
                setTextColor(select, bind.cycleText);
            }

            if (channel.getCode().equals("Politics")) {
                boolean select = title.equals("政企通");
                setIcon(select, bind.homeIcon, channel);
                bind.homeContainer.setSelected(select);
                setTextColor(select, bind.homeText);
            }

            if (channel.getCode().equals("me")) {
                boolean select = title.equals("我的");
                setIcon(select, bind.myIcon, channel);
                bind.myContainer.setSelected(select);
                setTextColor(select, bind.myText);
            }
        }
    }

    /**
     * Loads either the selected or the unselected icon URL from the channel into the given view.
     */
    private void setIcon(boolean ischeck, ImageView imageView, Channel channel) {
        Glide.with(this)
                .load(ischeck ? channel.getCheckIcon() : channel.getUncheckIcon())
                .apply(new RequestOptions().centerInside())
                .into(imageView);
    }

    /**
     * Leaves the text colour untouched unless the theme is active and both colours are present.
     */
    private void setTextColor(boolean ischeck, TextView textView) {
        if (mTheme == null) return;
        if (mTheme.getActive()) {
            if (mTheme.getCheckBottomTextColor() != null && mTheme.getUncheckBottomTextColor() != null) {
                try {
                    // The theme colours are stored without the hash sign, so FF0000 becomes
                    // #FF0000; a value parseColor rejects is logged instead of crashing.
                    textView.setTextColor(Color.parseColor("#" + (ischeck ? mTheme.getCheckBottomTextColor() : mTheme.getUncheckBottomTextColor())));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    }


    private void requestUpdate() {
        LoginApi api = Api.create(LoginApi.class);
        api.updateEdition(1, AppUtils.getAppVersionName())
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    // Any difference from the installed version name triggers the dialog,
                    // including an older server value, since only equality is checked.
                    if (model.isSuccess() && model.getData() != null
                            && model.getData().getNotificationEdition() != null
                            && !model.getData().getNotificationEdition().equals(AppUtils.getAppVersionName())) {

                        new MaterialDialog.Builder(mActivity)
                                .title("版本更新")
                                .content(model.getData().getNotificationEdition())
                                .positiveText("更新")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    dialog.dismiss();

                                    // Opens the link from the update response with an ACTION_VIEW
                                    // intent, leaving the handling to whatever app on the device
                                    // claims that URI.
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(model.getData().getNotificationLink()));
                                    intent.setAction(intent.ACTION_VIEW);
                                    mActivity.startActivity(intent);
                                })
                                .show();
                    }
                }, throwable -> Timber.e(throwable));

    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_main;
    }
}
