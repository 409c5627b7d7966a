/*
 * Shows a paged list of articles for the channel passed in the arguments, filtered by year, city
 * and industry chosen from three header buttons. The year and city pickers use local data. The
 * industry list is fetched from the server each time its button is tapped, behind a blocking
 * dialog, and shown in a bottom list. Each choice is stored in a field, shown on the header and
 * followed by obtainData(true), and getRequest then sends the stored fields with the page request.
 * Row titles turn the pinned and hot flags into inline icons, and a tap opens a detail screen
 * chosen by the content type.
 */
package com.garvanix.fragment.home.icons.touzidongxiang.icons;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class ZiZhiZhengJianFragment extends CommonPageListFragment<Article> {
    public static final String CHANNEL = "channel";
    private final List<Article> mBanner = new ArrayList<>();
    /**
     * Read from the arguments in onCreate and dereferenced in getRequest, so a Channel must be
     * stored under CHANNEL before a page is requested.
     */
    private Channel mChannel;
    private String filterIndustry = null;
    /**
     * Bound in onContentViewCreated and used by onViewCreated and every picker callback, so those
     * must run after the content view is bound.
     */
    private ContentHeaderTaxPolicyBinding headerBind = null;
    /**
     * year holds a calendar year as text, filterCity a city name and industry the name of the
     * chosen Industry. Each stays null until picked and is sent by getRequest as it stands.
     */
    private String year;
    private String filterCity;
    private Integer projectProp;
    private String industry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannel = (Channel) getArguments().getSerializable(CHANNEL);
        }
        // Requests the list before any filter is chosen, with the same call the pickers make after
        // a change.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentLayout, @Nullable View headerLayout, @Nullable View footerLayout) {
        super.onContentViewCreated(contentLayout, headerLayout, footerLayout);
        // Bound on the whole content layout, so the filter views are found anywhere inside it.
        headerBind = ContentHeaderTaxPolicyBinding.bind(contentLayout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.divider));
        mRecyclerView.addItemDecoration(divider);

        // Labels show the prompt while a value is null and the kept choice when the view is
        // rebuilt after a pick.
        headerBind.filterTime.setText(year == null ? "选择时间" : year);
        headerBind.filterCity.setText(filterCity == null ? "选择城市" : filterCity);
        headerBind.filterType.setText(industry == null ? "选择行业" : industry);

        headerBind.filterTime.setOnClickListener(v -> selectTime());
        headerBind.filterCity.setOnClickListener(v -> selectCity());
        headerBind.filterType.setOnClickListener(v -> selectIndustry());
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        RecyclerViewAdapter<Article> adapter = new RecyclerViewAdapter<Article>(mActivity, R.layout.item_zizhizhengjian, mData) {
            @Override
            protected void convert(RecyclerViewHolder holder, Article article, int position) {
                // Only the first comma-separated URL is loaded, center-cropped: "a.jpg,b.jpg"
                // loads "a.jpg". Without a navImg the image view is not touched.
                if (article.getNavImg() != null) {
                    Glide.with(ZiZhiZhengJianFragment.this)
                            .load(article.getNavImg().split(",")[0])
                            .apply(RequestOptions.centerCropTransform())
                            .into((ImageView) holder.getView(R.id.image));
                }

                initTitle(holder, article);

                holder.setText(R.id.name, article.getMediaUserName());
                holder.setText(R.id.time, Formatter.formatDate(article.getPublishTime(), "yyyy年MM月dd日"));
                // The up count is shown with the 赞 suffix, so a count of 12 reads "12赞".
                holder.setText(R.id.zan, article.getUpCount() + "赞");

                // Captures this row's article, and each bind replaces the listener on a recycled
                // row view.
                holder.itemView.setOnClickListener(v -> handleArticleClick(article));
            }

            // Builds the title as one spannable. Each flag that is set adds a placeholder word
            // covered by an icon span, then a space, and the nav title comes last.
            private void initTitle(RecyclerViewHolder holder, Article article) {
                // 置顶
                Drawable top = article.getTop() ? getDrawable(R.drawable.ic_article_top) : null;
                // 热点
                Drawable hot = article.getHot() ? getDrawable(R.drawable.ic_hot) : null;
                SpannableStringBuilder sp = new SpannableStringBuilder();
                // With both flags set the text is "置顶 热点 " plus the title, with the two words
                // drawn as icons. index marks where the placeholder starts, so the span covers
                // exactly its characters.
                if (top != null) {
                    int index = sp.length();
                    sp.append("置顶");
                    // Drawables from resources come without bounds, so a size is set before the
                    // span uses them: 22 by 16 dp, converted to pixels.
                    top.setBounds(0, 0, SizeUtils.dp2px(22), SizeUtils.dp2px(16));
                    // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto the space appended
                    // next.
                    sp.setSpan(new VerticalImageSpan(top), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.append(" ");
                }
                if (hot != null) {
                    int index = sp.length();
                    sp.append("热点");
                    // The hot icon is sized smaller, at 11 by 14 dp.
                    hot.setBounds(0, 0, SizeUtils.dp2px(11), SizeUtils.dp2px(14));
                    sp.setSpan(new VerticalImageSpan(hot), index, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.append(" ");
                }
                sp.append(article.getNavTitle());
                TextView title = (TextView) holder.getView(R.id.title);
                title.setText(sp);
                title.setMovementMethod(ClickableMovementMethod.getInstance());
                title.setOnTouchListener(ClickableMovementMethod.getInstance());
                // Set after setMovementMethod, which makes a TextView focusable and clickable.
                // Turning these off last stops the title from taking focus and clicks.
                title.setFocusable(false);
                title.setClickable(false);
                title.setLongClickable(false);
            }
        };
        // The row adapter is wrapped, with this fragment passed in, and the wrapper is what the
        // list receives.
        return new LoadMoreWrapper(adapter, this);
    }

    @Override
    protected Observable<Model<PageData<Article>>> getRequest(boolean firstPage, int page, int requestSize) {
        // Same request shape as the investment list, but the project slot is always null and the
        // chosen industry name goes in the industry slot. The literal 8 and the other null slots
        // are passed unchanged.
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
                        null,
                        industry,
                        year
                );
    }

    private void selectIndustry() {
        // The blocking dialog stays up until the request ends, and both the success and error
        // paths dismiss it.
        BlockDialog blockDialog = BlockDialog.showDialog(mActivity);
        // The industry list is fetched anew on each tap and retried by timeoutRetry(). It is
        // switched onto the base class's schedulers and ended when the fragment reaches DESTROY.
        Api.create(CompanyApi.class)
                .industry()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        data -> {
                            blockDialog.dismiss();
                            // A response flagged as an error shows its message and opens no
                            // dialog.
                            if (data.isError()) {
                                showToast(data.getMessage());
                                return;
                            }
                            showSelect(data.getData());
                        },
                        err -> {
                            // Failures that remain after the retries show the throwable's message
                            // and are logged.
                            blockDialog.dismiss();
                            showToast(err.getMessage());
                            Timber.e(err);
                        }
                );
    }

    private void showSelect(List<Industry> data) {
        // ArrayAdapter labels each Industry row with its toString() text, while the click handler
        // casts the item back to read its name.
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<Industry>(mActivity,
                        R.layout.dialog_item,
                        R.id.item,
                        data))
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    dialog1.dismiss();
                    // Only the name is kept; it is both the header label and the industry value
                    // getRequest sends.
                    this.industry = ((Industry) item).getName();
                    headerBind.filterType.setText(this.industry);
                    obtainData(true);
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        dialog.show();
        TextView header = dialog.getHeaderView().findViewById(R.id.header);
        header.setText("请选择");
        TextView footer = dialog.getFooterView().findViewById(R.id.footer);
        footer.setText("取消");
        footer.setOnClickListener(v -> dialog.dismiss());
    }

    private void selectTime() {
        // Date.getYear() returns the year minus 1900, hence the 1900 added. Only the year column
        // of the six is turned on.
        TimePickerView pvTime = new TimePickerBuilder(mActivity, (date, v) -> {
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

        // Regions are loaded each time the dialog opens, and the first region's cities fill the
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
            // The city wheel keeps its index when the list is swapped, so it is reset to the first
            // city to stay within a shorter list.
            cities.setAdapter(new ArrayWheelAdapter(region.getCity()));
            cities.setCurrentItem(0);
            cities.invalidate();
        });
        // Starts the province wheel at the first entry, matching the city list set above.
        province.setCurrentItem(0);

        dialog.getHeaderView().findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getHeaderView().findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Indexes are read at confirm time, so the city comes from the list of the province
            // the wheel now shows. Only its name is kept as the filter.
            List<Region.CityBean> citiesList = regions.get(province.getCurrentItem()).getCity();
            Region.CityBean cityBean = citiesList.get(cities.getCurrentItem());
            this.filterCity = cityBean.getName();
            headerBind.filterCity.setText(cityBean.getName());
            obtainData(true);
        });
    }

    /**
     * Null items are ignored. Types 1, 7 and 8 open the article screen, and type 3 passes the live
     * id, the article id and -1. Types 5 and 6 pass the nav title, and any other type does
     * nothing.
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
        // The header layout holding the three filter views bound in onContentViewCreated.
        return R.layout.content_header_tax_policy;
    }

    @Override
    protected String getTitle() {
        return "资质证件";
    }
}
