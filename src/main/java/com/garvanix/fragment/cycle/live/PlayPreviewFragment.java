/*
 * Shows a paged list of live previews. Each row has a cover image, a title with badges, a date and
 * a reminder button. onCreate reads the play status and channel from the arguments and starts the
 * first load. getRequest turns those values into the infoList query for each page. A row tap opens
 * the detail screen chosen by the article's content type. The reminder button asks for
 * confirmation, then calls the remind API and marks the article as reminded locally.
 */
package com.garvanix.fragment.cycle.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.recyclerview.RecyclerViewAdapter;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.library.base.utils.DeviceUtils;
import com.library.base.utils.Formatter;
import com.library.base.widget.VerticalImageSpan;
import com.library.base.widget.text.ClickableMovementMethod;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.apis.RemindApi;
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

import io.reactivex.Observable;

import timber.log.Timber;

public class PlayPreviewFragment extends CommonPageListFragment<Article> {
    /**
     * These keys are not final, and CHANNEL holds the same string as LiveFragment.CHANNEL.
     */
    public static String CHANNEL = "channel";
    public static String PLAY_STATUS = "play_status";

    private Channel mChannel;
    /**
     * Boxed and passed straight into the request; Bundle.getLong yields 0 when the key is absent,
     * and the field stays null when there are no arguments.
     */
    private Long playStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playStatus = getArguments().getLong(PLAY_STATUS);
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
            // A missing channel entry is replaced by a default Channel, so getRequest can call its
            // getters.
            if (mChannel == null) mChannel = new Channel();
        }
        // Starts loading with the refresh flag set, from onCreate rather than after the view is
        // built.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(View contentView, View ll_middle_content, View ll_bottom) {
        super.onContentViewCreated(contentView, ll_middle_content, ll_bottom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.divider));
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<Article>(mActivity, R.layout.item_play_perview, mData) {
            @Override
            protected void convert(RecyclerViewHolder holder, Article article, int position) {

                if (article.getNavImg() != null) {
                    // navImg is a comma-separated list and only its first entry is shown, so
                    // "a.jpg,b.jpg" loads "a.jpg"; with a null value no image is requested.
                    String navImg = article.getNavImg().split(",")[0];
                    Glide.with(PlayPreviewFragment.this)
                            .load(navImg)
                            .apply(RequestOptions.centerCropTransform())
                            .into((ImageView) holder.getView(com.library.base.R.id.image));
                }
                initTitle(holder, article);


                // The publish time is shown as a date only, using the given year-month-day
                // pattern.
                holder.setText(butterknife.R.id.time, Formatter.formatDate(article.getPublishTime(), "yyyy年MM月dd日"));
                // The preview button books a reminder, and a tap anywhere else on the row opens
                // the detail screen.
                holder.setOnClickListener(R.id.preview, v -> addRemind(article));
                holder.itemView.setOnClickListener(v -> handleArticleClick(article));
            }

            // Unlike the delegate base, this builder can add both a top badge (11x14 dp) and a hot
            // badge (22x16 dp). Each span covers exactly the two characters appended from len.
            // With both flags set and the title "T", the text becomes "置顶 热点 T", with image spans
            // over indices 0 to 2 and 3 to 5.
            private void initTitle(RecyclerViewHolder holder, Article article) {
                Drawable topDrawable = null;
                if (article.getTop())
                    topDrawable = getDrawable(R.drawable.ic_article_top);

                Drawable hotDrawable = null;
                if (article.getHot())
                    hotDrawable = getDrawable(R.drawable.ic_hot);


                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (topDrawable != null) {
                    int len = spannableStringBuilder.length();
                    spannableStringBuilder.append("置顶");
                    topDrawable.setBounds(0, 0, SizeUtils.dp2px(11), SizeUtils.dp2px(14));
                    spannableStringBuilder.setSpan(new VerticalImageSpan(topDrawable), len, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" ");
                }

                if (hotDrawable != null) {
                    int len = spannableStringBuilder.length();
                    spannableStringBuilder.append("热点");
                    hotDrawable.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
                    spannableStringBuilder.setSpan(new VerticalImageSpan(hotDrawable), len, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" ");
                }
                spannableStringBuilder.append(article.getNavTitle());
                TextView title = holder.getView(R.id.title);
                title.setText(spannableStringBuilder);
                // Setting a movement method makes the TextView focusable and clickable, so these
                // flags are cleared again to let the row handle taps.
                title.setMovementMethod(ClickableMovementMethod.getInstance());
                title.setOnTouchListener(ClickableMovementMethod.getInstance());
                title.setFocusable(false);
                title.setClickable(false);
                title.setLongClickable(false);
            }
        };

        // LoadMoreWrapper adds load-more behaviour around the row adapter, with this fragment
        // passed as its listener.
        return new LoadMoreWrapper(adapter, this);
    }

    @Override
    protected Observable<Model<PageData<Article>>> getRequest(boolean isRefresh, int page, int pageSize) {
        // Each page request carries the channel id, device id, the channel's choice and commend
        // values, the page number and size, 3, and playStatus; the other slots are null.
        return Api.create(BeiJingApi.class)
                .infoList(mChannel.getId(), DeviceUtils.getDeviceId(),
                        mChannel.getChoice(), mChannel.getCommend(),
                        null, null, page, pageSize,
                        3, null,
                        playStatus,
                        null,
                        null,
                        null, null);
    }

    private void handleArticleClick(Article article) {
        // Types 1, 7 and 8 all open the article screen, types not listed are ignored, and every
        // case uses getId().
        if (article == null) return;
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

    @Override
    protected String getTitle() {
        return "直播预告";
    }

    private void addRemind(Article article) {
        // A non-null remindId means a reminder is already booked, so only a toast is shown and no
        // dialog opens.
        if (article.getRemindId() != null) {
            showToast("已经预约无需再次预约");
            return;
        }
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("确定预约?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // The blocking dialog covers the screen until the request succeeds or fails,
                    // and both paths dismiss it.
                    BlockDialog blockDialog = BlockDialog.showDialog(mActivity);
                    Api.create(RemindApi.class)
                            .addRemind(article.getLiveId(), "1")
                            .retry(timeoutRetry())
                            .compose(applySchedulers())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(model -> {
                                blockDialog.dismiss();
                                // On an error response the server message is shown and remindId
                                // stays null, so the user can try again.
                                if (model.isError()) {
                                    showToast(model.getMessage());
                                    return;
                                }
                                showToast("预约成功");
                                // Marking the article locally makes the next tap hit the early
                                // return without another request; the row is not redrawn here.
                                article.setRemindId(1L);
                            }, e -> {
                                // A failed call is logged, the blocking dialog is closed and the
                                // exception message is shown.
                                Timber.e(e);
                                blockDialog.dismiss();
                                showToast(e.getMessage());
                            });
                }).show();
    }
}
