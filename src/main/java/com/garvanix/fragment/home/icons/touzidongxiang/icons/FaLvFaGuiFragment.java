/*
 * Shows a paged list of articles from one channel under the title 法律法规, with a header holding
 * three filters for year, city and industry. onCreate reads the channel from the fragment
 * arguments, and getRequest sends its values together with the current filter fields to
 * BeiJingApi.infoList for every page. Each filter picker writes its field, updates the matching
 * header label and calls obtainData(true), so the list reloads with the new filter applied.
 * createAdapter binds each row, and a tap on a row opens the detail screen chosen by the article's
 * content type.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The inherited mData is the list the row adapter reads, and the base class drives paging through
 * getRequest with a page number and page size.
 */
public class FaLvFaGuiFragment extends CommonPageListFragment<Article> {

    /**
     * Argument key under which the Serializable Channel is stored; onCreate reads it back with
     * this key.
     */
    public static final String CHANNEL = "channel";
    private final List<Article> mBanner = new ArrayList<>();
    /**
     * Set only from the arguments in onCreate. getRequest reads its id, choice and commend values,
     * so the fragment has to be created with this argument before the first load runs.
     */
    private Channel mChannel;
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
    @Nullable
    private Integer projectProp;
    @Nullable
    private String filterIndustry = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel is read before obtainData is called so that getRequest can find it.
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
        // The first load starts in onCreate, before any view exists; all three filter fields are
        // still null here, so the first page is unfiltered.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(View contentView, View headerView, View footerView) {
        super.onContentViewCreated(contentView, headerView, footerView);
        // headerBind is bound from the whole content view. onViewCreated and every picker callback
        // read it, so it has to be set before them.
        headerBind = ContentHeaderTaxPolicyBinding.bind(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are separated with R.drawable.divider instead of the default divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.divider));
        mRecyclerView.addItemDecoration(itemDecoration);

        // Labels are rebuilt from the fields, so a recreated view still shows filters chosen
        // earlier; a null field shows its prompt text instead.
        headerBind.filterTime.setText(null == year ? "选择时间" : year);
        headerBind.filterCity.setText(null == filterCity ? "选择城市" : filterCity);
        headerBind.filterType.setText(null == industry ? "选择行业" : industry);

        // Each header label opens its own picker, and every picker ends by setting a field and
        // reloading.
        headerBind.filterTime.setOnClickListener(v -> selectTime());
        headerBind.filterCity.setOnClickListener(v -> selectCity());
        headerBind.filterType.setOnClickListener(v -> selectIndustry());
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Rows use item_falvfagui and are bound straight from mData.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<Article>(mActivity, R.layout.item_falvfagui, mData) {
            @Override
            protected void convert(@NonNull RecyclerViewHolder holder, final Article item, int position) {
                if (item.getNavImg() != null) {
                    // navImg can hold several URLs separated by commas, and only the first is
                    // loaded: "a.jpg,b.jpg" shows a.jpg, while a value without commas is loaded
                    // whole.
                    Glide.with(FaLvFaGuiFragment.this).load(item.getNavImg().split(",")[0])
                            .apply(RequestOptions.centerCropTransform())
                            .into((ImageView) holder.getView(R.id.image));
                } else {
                    // Row views are reused. Without an image, the pending Glide request is cleared
                    // and the drawable is removed, otherwise a recycled row would keep showing an
                    // earlier article's picture.
                    ImageView image = holder.getView(R.id.image);
                    Glide.with(FaLvFaGuiFragment.this).clear(image);
                    image.setImageDrawable(null);
                }
                initTitle(holder, item);
                holder.setText(R.id.name, item.getMediaUserName());
                holder.setText(R.id.time, Formatter.formatDate(item.getPublishTime(), "yyyy年MM月dd日"));
                // The count and 赞 are joined, so an up count of 12 shows "12赞".
                holder.setText(R.id.zan, item.getUpCount() + "赞");
                // The whole row is the tap target. initTitle makes the title unclickable so that
                // taps on it reach this listener.
                holder.itemView.setOnClickListener(v -> handleArticleClick(item));
            }

            // Builds the title from optional badge images followed by the nav title. Each badge is
            // placeholder text covered by an image span. With both flags set, the text is "置顶 热点 "
            // followed by the title: 置顶 covers 0–2, 热点 covers 3–5 and the title starts at 6.
            private void initTitle(@NonNull RecyclerViewHolder holder, final Article item) {
                Drawable top = item.getTop() ? FaLvFaGuiFragment.this.getDrawable(R.drawable.ic_article_top) : null;
                Drawable hot = item.getHot() ? FaLvFaGuiFragment.this.getDrawable(R.drawable.ic_hot) : null;

                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (top != null) {
                    int begin = builder.length();
                    builder.append("置顶");
                    // An image span draws its drawable at the drawable's bounds, so the 22×16 dp
                    // box is set before the span is attached.
                    top.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
                    // EXCLUSIVE_EXCLUSIVE keeps the badge span from growing over text appended
                    // right after it, such as the following space.
                    builder.setSpan(new VerticalImageSpan(top), begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
                if (hot != null) {
                    int begin = builder.length();
                    builder.append("热点");
                    // The hot badge is drawn in a smaller 11×14 dp box.
                    hot.setBounds(0, 0, SizeUtils.dp2px(11), SizeUtils.dp2px(14));
                    builder.setSpan(new VerticalImageSpan(hot), begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
                builder.append(item.getNavTitle());

                TextView textView = holder.getView(R.id.title);
                textView.setText(builder);
                // setMovementMethod makes a TextView focusable and clickable. The three setters
                // below must therefore come after it to switch that off again, so that plain taps
                // fall through to the row listener.
                textView.setMovementMethod(ClickableMovementMethod.getInstance());
                textView.setOnTouchListener(ClickableMovementMethod.getInstance());
                textView.setFocusable(false);
                textView.setClickable(false);
                textView.setLongClickable(false);
            }
        };

        // The adapter handed to the list is this LoadMoreWrapper around the row adapter, with this
        // fragment passed in as its second argument.
        return new LoadMoreWrapper(adapter, this);
    }

    @Override
    protected Observable<Model<PageData<Article>>> getRequest(boolean refresh, int page, int pageSize) {
        // Each page request carries the channel's id, choice and commend values, the device id,
        // page and pageSize, and the city, industry and year filters. The filters stay null until
        // picked; the remaining constants and nulls are fixed for this screen.
        return Api.create(BeiJingApi.class).infoList(mChannel.getId(), DeviceUtils.getDeviceId(),
                mChannel.getChoice(), mChannel.getCommend(),
                null, null, page, pageSize,
                7,
                null, null, filterCity, null, industry, year);
    }

    @Nullable
    @Override
    protected String getTitle() {
        return "法律法规";
    }

    @Override
    protected int getHeaderLayoutResourceId() {
        // ContentHeaderTaxPolicyBinding binds the views of this header layout in
        // onContentViewCreated.
        return R.layout.content_header_tax_policy;
    }

    /**
     * Fetches the industry list from CompanyApi on every tap and shows a blocking dialog until the
     * request ends.
     */
    private void selectIndustry() {
        BlockDialog dialog = BlockDialog.showDialog(mActivity);
        // The request is retried under timeoutRetry's policy. bindUntilEvent(DESTROY) ends the
        // subscription once the fragment is destroyed, so neither callback runs against a
        // destroyed fragment.
        Api.create(CompanyApi.class).industry()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    // Both outcomes dismiss the blocking dialog first. An error model only shows
                    // its message and opens no picker.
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
     * Shows the industries as a full-width list docked at the bottom; ArrayAdapter labels each row
     * with the item's toString.
     */
    private void showSelect(List<Industry> list) {
        DialogPlus alert = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<>(mActivity, R.layout.dialog_item, R.id.item, list))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    // Only the name is stored, because getRequest sends the name as the industry
                    // filter.
                    industry = ((Industry) item).getName();
                    headerBind.filterType.setText(industry);
                    // Reloads from the first page so that rows fetched under the old filter are
                    // replaced.
                    obtainData(true);
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(WRAP_CONTENT)
                .setContentWidth(MATCH_PARENT)
                .create();
        alert.show();

        // The header and footer layouts carry no fixed text, so it is filled in here: 请选择 as the
        // title and 取消 as a footer that only dismisses.
        TextView header = alert.getHeaderView().findViewById(R.id.header);
        header.setText("请选择");

        TextView footer = alert.getFooterView().findViewById(R.id.footer);
        footer.setText("取消");
        footer.setOnClickListener(v -> alert.dismiss());
    }

    private void selectTime() {
        // The picker starts at the current date and shows only the first of its six columns, year.
        // The callback runs only when a value is confirmed.
        TimePickerView picker = new TimePickerBuilder(mActivity, (date, v) -> {
            // Date.getYear counts years from 1900, so adding 1900 gives the full calendar year,
            // which is stored as a string.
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

    /**
     * Two linked wheels list provinces and the cities of the chosen province.
     */
    private void selectCity() {
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setContentHolder(new ViewHolder(R.layout.dialog_region))
                .setHeader(R.layout.dialog_header_submit_cancel)
                .create();
        dialog.show();

        // Index 0 is read below without a check, so the list must hold at least one region and
        // that region at least one city.
        List<Region> cityList = Region.getRegions(mActivity);

        WheelView provinceView = dialog.getHolderView().findViewById(R.id.province);
        WheelView cityView = dialog.getHolderView().findViewById(R.id.city);

        provinceView.setCyclic(false);
        cityView.setCyclic(false);

        provinceView.setAdapter(new ArrayWheelAdapter<>(cityList));
        // The city wheel starts with the first region's cities to match the province wheel, which
        // starts at index 0.
        cityView.setAdapter(new ArrayWheelAdapter<>(cityList.get(0).getCity()));

        provinceView.setOnItemSelectedListener(index -> {
            // Changing province swaps in that region's city list and redraws the wheel.
            cityView.setAdapter(new ArrayWheelAdapter<>(cityList.get(index).getCity()));
            cityView.invalidate();
        });

        provinceView.setCurrentItem(0);

        dialog.getHeaderView().findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        // Both wheel positions are read at confirm time. The city index is looked up in the city
        // list of the province selected at that moment.
        dialog.getHeaderView().findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            Region region = cityList.get(provinceView.getCurrentItem());
            Region.CityBean city = (Region.CityBean) region.getCity().get(cityView.getCurrentItem());

            // Only the city name is kept; the province is not sent as a filter.
            filterCity = city.getName();
            headerBind.filterCity.setText(city.getName());
            obtainData(true);
        });
    }

    /**
     * Opens the detail screen that matches the content type. A null item, or a type outside 1 to
     * 8, does nothing.
     */
    private void handleArticleClick(final Article item) {
        if (item == null) {
            return;
        }
        switch (item.getContentType()) {
            // Types 1, 7 and 8 all open the same article detail screen.
            case 1:
            case 7:
            case 8:
                ArticleDetailFragment1.start(this, item.getId());
                break;
            case 2://视频
                VideoDetailFragment.start(this, item.getId());
                break;
            case 3://直播
                // The live screen takes both the live id and the article id, and its last argument
                // is passed as -1.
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
}
