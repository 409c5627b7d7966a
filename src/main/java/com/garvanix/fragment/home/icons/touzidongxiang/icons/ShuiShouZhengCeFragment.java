/*
 * Lists a channel's articles under the title 税收政策 one page at a time, filtered by year, city and
 * industry chosen from a header. The channel arrives in the fragment arguments, and getRequest
 * sends it with the three nullable filter fields to BeiJingApi.infoList. Tapping a header label
 * opens a picker: an industry list loaded from CompanyApi, a two-wheel province and city dialog,
 * or a year-only date picker. On confirm, each picker stores its value, updates the label and
 * calls obtainData(true) to reload. Tapping a row routes by content type to a detail screen.
 */
package com.garvanix.fragment.home.icons.touzidongxiang.icons;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.recyclerview.RecyclerViewAdapter;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.library.base.utils.DeviceUtils;
import com.library.base.utils.Formatter;
import com.library.base.widget.VerticalImageSpan;
import com.library.base.widget.text.ClickableMovementMethod;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.apis.CompanyApi;
import com.garvanix.base.CommonPageListFragment;
import com.garvanix.bean.Article;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Industry;
import com.garvanix.bean.Model;
import com.garvanix.bean.PageData;
import com.garvanix.bean.Region;
import com.garvanix.databinding.ContentHeaderTaxPolicyBinding;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.TopicVideoDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.live.LiveDetailFragment;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The base class pages through getRequest, and the row adapter reads its results from the
 * inherited mData.
 */
public class ShuiShouZhengCeFragment extends CommonPageListFragment<Article> {

    /**
     * Callers store the Serializable Channel in the arguments under this key.
     */
    public static final String CHANNEL = "channel";
    /**
     * Filled only from the arguments in onCreate. Every page request dereferences it, so the
     * fragment needs this argument before loading starts.
     */
    private Channel mChannel;
    /**
     * Bound in onContentViewCreated and null before then; the header labels and every picker
     * callback go through it.
     */
    private ContentHeaderTaxPolicyBinding headerBind;

    /**
     * 筛选条件: 年份
     */
    @Nullable
    private String year;
    /**
     * 筛选条件： 城市
     */
    @Nullable
    private String filterCity;
    /**
     * 筛选条件: 行业
     */
    @Nullable
    private String industry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel is read before obtainData runs so that getRequest can use it.
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
        // The first load is requested in onCreate while the filters are still null, so it fetches
        // the unfiltered list.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(View contentView, View headerView, View footerView) {
        super.onContentViewCreated(contentView, headerView, footerView);
        // onViewCreated and the picker callbacks use this binding, so it has to exist before they
        // run.
        headerBind = ContentHeaderTaxPolicyBinding.bind(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are separated by R.drawable.divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.divider));
        mRecyclerView.addItemDecoration(itemDecoration);

        // Labels are set from the fields each time the view is created, so filters survive view
        // recreation; a null field shows its prompt text.
        headerBind.filterTime.setText(null == year ? "选择时间" : year);
        headerBind.filterCity.setText(null == filterCity ? "选择城市" : filterCity);
        headerBind.filterType.setText(null == industry ? "选择行业" : industry);

        // Each label opens its own picker, and every picker finishes by storing a value and
        // reloading.
        headerBind.filterTime.setOnClickListener(v -> selectTime());
        headerBind.filterCity.setOnClickListener(v -> selectCity());
        headerBind.filterType.setOnClickListener(v -> selectIndustry());
    }

    /**
     * Requests the industry list each time and blocks the screen with a dialog until a result or
     * an error arrives.
     */
    private void selectIndustry() {
        BlockDialog dialog = BlockDialog.showDialog(mActivity);
        // Timeouts are retried under timeoutRetry. bindUntilEvent(DESTROY) stops delivery after
        // the fragment is destroyed, so the header is never updated on a destroyed fragment.
        Api.create(CompanyApi.class).industry()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    // The dialog is dismissed on both paths. An error model shows its message and
                    // no picker opens.
                    dialog.dismiss();
                    if (model.isError()) {
                        showToast(model.getMessage());
                        return;
                    }
                    showSelect(model.getData());
                }, e -> {
                    dialog.dismiss();
                    showToast(e.getMessage());
                    Timber.e(e);
                });
    }

    /**
     * Presents the industries as a bottom sheet list, each row labelled by the item's toString.
     */
    private void showSelect(List<Industry> list) {
        DialogPlus alert = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<>(mActivity, R.layout.dialog_item, R.id.item, list))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    // The Industry's name is what getRequest sends as the industry filter.
                    industry = ((Industry) item).getName();
                    headerBind.filterType.setText(industry);
                    // Restarts from the first page under the new filter.
                    obtainData(true);
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(WRAP_CONTENT)
                .setContentWidth(MATCH_PARENT)
                .create();
        alert.show();

        // The shared header and footer layouts get their text here: 请选择 as the title and a 取消
        // footer that only closes the sheet.
        TextView header = alert.getHeaderView().findViewById(R.id.header);
        header.setText("请选择");

        TextView footer = alert.getFooterView().findViewById(R.id.footer);
        footer.setText("取消");
        footer.setOnClickListener(v -> alert.dismiss());
    }

    /**
     * Province and city wheels are linked, so changing the province reloads the city wheel.
     */
    private void selectCity() {
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setContentHolder(new ViewHolder(R.layout.dialog_region))
                .setHeader(R.layout.dialog_header_submit_cancel)
                .create();
        dialog.show();

        // Index 0 is read without a check below, so at least one region with at least one city is
        // required.
        List<Region> cityList = Region.getRegions(mActivity);

        WheelView provinceView = dialog.getHolderView().findViewById(R.id.province);
        WheelView cityView = dialog.getHolderView().findViewById(R.id.city);

        provinceView.setCyclic(false);
        cityView.setCyclic(false);

        provinceView.setAdapter(new ArrayWheelAdapter<>(cityList));
        // The city wheel is seeded from the first region because the province wheel starts at 0.
        cityView.setAdapter(new ArrayWheelAdapter<>(cityList.get(0).getCity()));

        provinceView.setOnItemSelectedListener(index -> {
            // Switching province replaces the city list and redraws the wheel.
            cityView.setAdapter(new ArrayWheelAdapter<>(cityList.get(index).getCity()));
            cityView.invalidate();
        });

        provinceView.setCurrentItem(0);

        dialog.getHeaderView().findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        // Both positions are read when confirm is tapped; the city index refers to the city list
        // of the currently selected province.
        dialog.getHeaderView().findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            Region region = cityList.get(provinceView.getCurrentItem());
            Region.CityBean city = (Region.CityBean) region.getCity().get(cityView.getCurrentItem());

            // Only the city name is stored as the filter; the province is dropped.
            filterCity = city.getName();
            headerBind.filterCity.setText(city.getName());
            obtainData(true);
        });
    }

    /**
     * Year-only picker that starts at the current date; the callback fires on confirm.
     */
    private void selectTime() {
        TimePickerView picker = new TimePickerBuilder(mActivity, (date, v) -> {
            // Date.getYear counts from 1900, so 1900 is added back to get the four-digit year used
            // as the filter string.
            year = String.valueOf(date.getYear() + 1900);
            headerBind.filterTime.setText(year);
            obtainData(true);
        }).setDate(Calendar.getInstance())
                .setContentTextSize(18)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(getColor(R.color.gray))
                .build();
        picker.show();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Rows are laid out with item_tax_policy and read from mData.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<Article>(mActivity, R.layout.item_tax_policy, mData) {

            @Override
            protected void convert(@NonNull RecyclerViewHolder holder, final Article item, int position) {
                // Only the first comma-separated URL is loaded: "a.jpg,b.jpg" shows a.jpg, and a
                // single URL is loaded as it is.
                if (item.getNavImg() != null) {
                    Glide.with(ShuiShouZhengCeFragment.this).load(item.getNavImg().split(",")[0])
                            .apply(RequestOptions.centerCropTransform())
                            .into((ImageView) holder.getView(R.id.image));
                }
                initTitle(holder, item);
                holder.setText(R.id.name, item.getMediaUserName());
                holder.setText(R.id.time, Formatter.formatDate(item.getPublishTime(), "yyyy年MM月dd日"));
                // The zan label shows the count followed by 赞, for example "5赞".
                holder.setText(R.id.zan, item.getUpCount() + "赞");
                // Taps are handled on the whole row; initTitle keeps the title from taking them.
                holder.itemView.setOnClickListener(v -> handleArticleClick(item));
            }

            // Prepends 置顶 and 热点 badges, each drawn by an image span over its placeholder text and
            // followed by a space. With only the hot flag set, 热点 covers 0–2 and the title starts
            // at 3.
            private void initTitle(@NonNull RecyclerViewHolder holder, final Article item) {
                Drawable top = item.getTop() ? ShuiShouZhengCeFragment.this.getDrawable(R.drawable.ic_article_top) : null;
                Drawable hot = item.getHot() ? ShuiShouZhengCeFragment.this.getDrawable(R.drawable.ic_hot) : null;

                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (top != null) {
                    int begin = builder.length();
                    builder.append("置顶");
                    // The span draws the drawable at its bounds, so the 22×16 dp size is set
                    // before the span is attached.
                    top.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
                    // With EXCLUSIVE_EXCLUSIVE, text appended right after the badge stays outside
                    // its span.
                    builder.setSpan(new VerticalImageSpan(top), begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
                if (hot != null) {
                    int begin = builder.length();
                    builder.append("热点");
                    // The hot badge uses an 11×14 dp box.
                    hot.setBounds(0, 0, SizeUtils.dp2px(11), SizeUtils.dp2px(14));
                    builder.setSpan(new VerticalImageSpan(hot), begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
                builder.append(item.getNavTitle());

                TextView textView = holder.getView(R.id.title);
                textView.setText(builder);
                // Setting a movement method turns on focusable and clickable, so the setters below
                // have to follow it to turn them off and pass plain taps to the row.
                textView.setMovementMethod(ClickableMovementMethod.getInstance());
                textView.setOnTouchListener(ClickableMovementMethod.getInstance());
                textView.setFocusable(false);
                textView.setClickable(false);
                textView.setLongClickable(false);
            }
        };

        // The list receives the LoadMoreWrapper, which wraps the row adapter and is given this
        // fragment.
        return new LoadMoreWrapper(adapter, this);
    }

    @Override
    protected Observable<Model<PageData<Article>>> getRequest(boolean refresh, int page, int pageSize) {
        // Sends the channel's id, choice and commend values, the device id and paging values, plus
        // the city, industry and year filters, which are null until chosen. The other constants
        // and nulls are fixed for this screen.
        return Api.create(BeiJingApi.class).infoList(mChannel.getId(), DeviceUtils.getDeviceId(),
                mChannel.getChoice(), mChannel.getCommend(), null, null, page, pageSize,
                7, null, null, filterCity,
                null, industry, year);
    }

    /**
     * Routes a tapped article to a detail screen by content type. A null item, or any type not
     * listed, leaves the screen unchanged.
     */
    private void handleArticleClick(final Article item) {
        if (item == null) {
            return;
        }
        switch (item.getContentType()) {
            // Types 1, 7 and 8 share the article detail screen.
            case 1:
            case 7:
            case 8:
                ArticleDetailFragment1.start(this, item.getId());
                break;
            case 2://视频
                VideoDetailFragment.start(this, item.getId());
                break;
            case 3://直播
                // The live screen is given the live id, the article id and -1 as its last
                // argument.
                LiveDetailFragment.start(this, item.getLiveId(), item.getId(), -1);
                break;
            case 4://图片
                PictureFragment.start(this, item.getId());
                break;
            case 5://专题
                TopicDetailFragment.start(this, item.getId(), item.getNavTitle());
                break;
            case 6:
                TopicVideoDetailFragment.start(this, item.getId(), item.getNavTitle());
                break;
        }
    }

    @Nullable
    @Override
    protected String getTitle() {
        return "税收政策";
    }

    @Override
    protected int getHeaderLayoutResourceId() {
        // Header layout whose views ContentHeaderTaxPolicyBinding binds in onContentViewCreated.
        return R.layout.content_header_tax_policy;
    }
}
