/*
 * Shows a paged list of articles for the channel passed in the arguments, under a header of three
 * filter buttons: year, city and project kind. Each picker is a year wheel, a province-and-city
 * wheel dialog or a bottom list dialog. A picker writes its choice into a field, updates the
 * matching header label and calls obtainData(true), and getRequest reads those fields into the
 * list query, so the fields are the state the pickers and the loader share. Rows are bound by an
 * anonymous adapter wrapped in a LoadMoreWrapper, and a tap on a row opens a detail screen chosen
 * by the article's content type.
 */
package com.garvanix.fragment.home.icons.touzidongxiang.icons;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.google.android.flexbox.FlexboxLayout;
import com.library.base.recyclerview.RecyclerViewAdapter;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.library.base.utils.DeviceUtils;
import com.library.base.utils.Formatter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.base.CommonPageListFragment;
import com.garvanix.bean.Article;
import com.garvanix.bean.Channel;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ZhaoShangYinZiFragment extends CommonPageListFragment<Article> {
    public static final String CHANNEL = "channel";
    private final List<Article> mBanner = new ArrayList<>();
    /**
     * Read from the arguments in onCreate and dereferenced by getRequest for the channel id,
     * choice and commend values, so a Channel must be stored under CHANNEL before any page is
     * requested.
     */
    private Channel mChannel;
    /**
     * Bound in onContentViewCreated and dereferenced in onViewCreated and in every picker
     * callback, so those need the content view to have been bound first.
     */
    private ContentHeaderTaxPolicyBinding headerBind = null;
    /**
     * Filter values are kept in fields, so onViewCreated can show them again when the view is
     * rebuilt, and getRequest sends them, with null meaning none chosen. year is a calendar year
     * as text, filterCity a city name, projectProp the 1-based position in the category list and
     * projectName that entry's label.
     */
    private String year;
    private String filterCity;
    private Long projectProp;
    private String projectName;
    private String industry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The channel travels as a Serializable, hence the cast; without arguments mChannel
            // stays null.
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
        // Same call each picker makes after changing a filter, so a list is requested before any
        // filter is chosen.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentLayout, @Nullable View headerLayout, @Nullable View footerLayout) {
        super.onContentViewCreated(contentLayout, headerLayout, footerLayout);
        // The binding is made on the whole content layout, so the filter views are found anywhere
        // inside it rather than only in headerLayout.
        headerBind = ContentHeaderTaxPolicyBinding.bind(contentLayout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.divider));
        mRecyclerView.addItemDecoration(divider);

        // Each label shows its prompt text while nothing is chosen and the held selection once one
        // exists.
        headerBind.filterTime.setText(year == null ? "选择时间" : year);
        headerBind.filterCity.setText(filterCity == null ? "选择城市" : filterCity);
        headerBind.filterType.setText(projectName == null ? "选择分类" : projectName);

        headerBind.filterTime.setOnClickListener(v -> selectTime());

        headerBind.filterCity.setOnClickListener(v -> selectCity());

        headerBind.filterType.setOnClickListener(v -> selectCategory());
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        RecyclerViewAdapter<Article> adapter = new RecyclerViewAdapter<Article>(mActivity, R.layout.item_zhaoshangyinzi, mData) {
            @Override
            protected void convert(RecyclerViewHolder holder, Article article, int position) {
                // Only the first comma-separated URL is used: a navImg of "a.jpg,b.jpg" loads
                // "a.jpg", cropped to a circle. Without a navImg the image view is not touched.
                if (article.getNavImg() != null) {
                    Glide.with(ZhaoShangYinZiFragment.this)
                            .load(article.getNavImg().split(",")[0])
                            .apply(RequestOptions.circleCropTransform())
                            .into((ImageView) holder.getView(R.id.image));
                }
                holder.setText(R.id.name, article.getSubTitle());
                holder.setText(R.id.content, article.getMediaUserName());
                holder.setText(R.id.time, Formatter.formatDate(article.getPublishTime(), "yyyy年MM月dd日"));

                // The listener captures this row's article, and each bind replaces the listener on
                // a recycled row view.
                holder.itemView.setOnClickListener(v -> handleArticleClick(article));
            }

            private void initTags(RecyclerViewHolder holder) {
                FlexboxLayout tags = (FlexboxLayout) holder.getView(R.id.tags);
                tags.removeAllViews();
                for (int i = 0; i < 10; i++) {
                    View view = getLayoutInflater().inflate(R.layout.item_tag_keyword, null);
                    TextView tag = view.findViewById(R.id.tag);
                    tag.setText("这里是标签" + i);
                    tags.addView(view);
                }
            }
        };
        // The row adapter is wrapped, with this fragment passed in, and the wrapper is what the
        // list receives.
        return new LoadMoreWrapper(adapter, this);
    }

    @Override
    protected Observable<Model<PageData<Article>>> getRequest(boolean firstPage, int page, int requestSize) {
        // Each page request carries the channel's values, the device id, the page and size, and
        // the filter fields as the pickers last set them. The literal 8 and the null slots are
        // passed unchanged.
        return Api.create(BeiJingApi.class)
                .infoList(
                        mChannel.getId(),
                        DeviceUtils.getDeviceId(),
                        mChannel.getChoice(),
                        mChannel.getCommend(),
                        null,
                        null,
                        page,
                        requestSize,
                        8,
                        null,
                        null,
                        filterCity,
                        projectProp,
                        industry,
                        year
                );
    }

    private void selectCategory() {
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<String>(mActivity,
                        R.layout.dialog_item,
                        R.id.item,
                        Arrays.asList(
                                "项目招",
                                "资金招",
                                "场地招",
                                "技术招",
                                "品牌招"
                        )))
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    dialog1.dismiss();
                    // The stored kind is the 1-based list position: picking the third entry,
                    // position 2, sends projectProp 3.
                    this.projectProp = (long) (position + 1);
                    this.projectName = (String) item;
                    headerBind.filterType.setText(this.projectName);
                    obtainData(true);
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        // The header and footer views are filled in after the dialog is built, and the footer
        // doubles as the cancel button.
        dialog.show();
        TextView header = dialog.getHeaderView().findViewById(R.id.header);
        header.setText("请选择");
        TextView footer = dialog.getFooterView().findViewById(R.id.footer);
        footer.setText("取消");
        footer.setOnClickListener(v -> dialog.dismiss());
    }

    private void selectTime() {
        TimePickerView pvTime = new TimePickerBuilder(mActivity, (date, v) -> {
            // Date.getYear() returns the year minus 1900, so adding 1900 gives the full calendar
            // year that is shown and sent.
            this.year = String.valueOf(date.getYear() + 1900);
            headerBind.filterTime.setText(this.year);
            obtainData(true);
        })
                .setDate(Calendar.getInstance())
                .setContentTextSize(18)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(getColor(R.color.gray))
                .build();
        pvTime.show();
    }

    private void selectCity() {
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setContentHolder(new ViewHolder(R.layout.dialog_region))
                .setHeader(R.layout.dialog_header_submit_cancel)
                .create();
        dialog.show();

        // Region data is loaded each time the dialog opens, and the first region's cities fill the
        // city wheel, so the list must not be empty.
        List<Region> regions = Region.getRegions(mActivity);

        WheelView province = (WheelView) dialog.getHolderView().findViewById(R.id.province);
        WheelView cities = (WheelView) dialog.getHolderView().findViewById(R.id.city);

        province.setCyclic(false);
        cities.setCyclic(false);
        province.setAdapter(new ArrayWheelAdapter(regions));
        cities.setAdapter(new ArrayWheelAdapter(regions.get(0).getCity()));

        province.setOnItemSelectedListener(index -> {
            Region region = regions.get(index);
            // Swapping the adapter keeps the city wheel's current index, so it is reset to the
            // first city to stay within the new list.
            cities.setAdapter(new ArrayWheelAdapter(region.getCity()));
            cities.setCurrentItem(0);
            cities.invalidate();
        });
        // Starts the province wheel at the first entry, matching the city list set above.
        province.setCurrentItem(0);

        dialog.getHeaderView().findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getHeaderView().findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Both indexes are read at confirm time, so the city is looked up in the list of the
            // province the wheel now shows. Only its name is kept as the filter.
            List<Region.CityBean> citiesList = regions.get(province.getCurrentItem()).getCity();
            Region.CityBean cityBean = citiesList.get(cities.getCurrentItem());
            this.filterCity = cityBean.getName();
            headerBind.filterCity.setText(cityBean.getName());
            obtainData(true);
        });
    }

    /**
     * Null items are ignored. Otherwise the content type picks the screen: types 1, 7 and 8 share
     * the article screen, and type 3 passes the live id, the article id and -1. Types 5 and 6 pass
     * the nav title, and any other type does nothing.
     */
    private void handleArticleClick(Article item) {
        if(item == null) {
            return;
        }
        switch (item.getContentType()) {
            case 1:
            case 7:
            case 8:
                ArticleDetailFragment1.start(this, item.getId());
                break;
            case 2:
                VideoDetailFragment.start(this, item.getId());
                break;
            case 3:
                LiveDetailFragment.start(this, item.getLiveId(), item.getId(), -1);
                break;
            case 4:
                PictureFragment.start(this, item.getId());
                break;
            case 5:
                TopicDetailFragment.start(this, item.getId(), item.getNavTitle());
                break;
            case 6:
                TopicVideoDetailFragment.start(this, item.getId(), item.getNavTitle());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getHeaderLayoutResourceId() {
        return R.layout.content_header_tax_policy;
    }

    @Override
    protected String getTitle() {
        return "招商引资";
    }
}
