/*
 * Fragment that collects the fields of a posting: channel, title, year, province and city,
 * industry, category and content. When every field is filled it sends them through
 * CompanyApi.infoAdd. The pickers write into shared fields that publish, saveCaoGao and loadCaoGao
 * all read. The PROJECT_TYPE argument picks one of two Hawk key sets, caoGao1 for type 1 and
 * caoGao2 for anything else. onCreate must read projectType before onViewCreated calls loadCaoGao,
 * and onViewCreated relies on bind having already been set in onContentViewCreated.
 */
package com.garvanix.fragment.home.icons.publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.fragments.LoadingStatus;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.CompanyApi;
import com.garvanix.base.RefreshFragment;
import com.garvanix.bean.Channel;
import com.garvanix.bean.Industry;
import com.garvanix.bean.Model;
import com.garvanix.bean.Region;
import com.garvanix.bean.User;
import com.garvanix.databinding.ContentPublishZfBinding;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class PublishZFFragment extends RefreshFragment<User> implements View.OnClickListener {
    /**
     * Bundle key that PublishHubFragment uses to pass the type. It is public and static so both
     * classes share the same string.
     */
    public static String PROJECT_TYPE = "project_type";
    private ContentPublishZfBinding bind;
    /**
     * Stays 0 when no arguments are given. 0 is not 1, so such a screen uses the caoGao2 keys and
     * sends 0 as the type.
     */
    private int projectType;

    private Channel mChannel;
    /**
     * These fields stay null until a picker sets them or loadCaoGao restores them. publish treats
     * null as "not chosen".
     */
    private String year, filterCity, provinceName, industry, projectName;
    /**
     * 0 means no category is chosen. selectCategory sets it to a value from 1 to 5.
     */
    private int projectProp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            projectType = getArguments().getInt(PROJECT_TYPE);
        }
    }

    @Override
    protected void onContentViewCreated(View root) {
        super.onContentViewCreated(root);
        bind = ContentPublishZfBinding.bind(root);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind.channel.setOnClickListener(this);
        bind.select1.setOnClickListener(this);
        bind.select2.setOnClickListener(this);
        bind.select3.setOnClickListener(this);
        bind.select4.setOnClickListener(this);
        bind.caogao.setOnClickListener(this);
        bind.publish.setOnClickListener(this);
        // Restores any saved form as soon as the views exist. Because bind and projectType are
        // already set at this point, the restored values land in the right views and come from the
        // right key set.
        loadCaoGao();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel:
                selectChannel();
                break;
            case R.id.select1:
                selectTime();
                break;
            case R.id.select2:
                selectCity();
                break;
            case R.id.select3:
                selectIndustry();
                break;
            case R.id.select4:
                selectCategory();
                break;
            case R.id.caogao:
                saveCaoGao();
                break;
            case R.id.publish:
                publish();
                break;
        }
    }

    private void selectChannel() {
        List<Channel> list = new ArrayList<>();
        // The fixed channel list pairs a server id with a name. publish sends both, so an id must
        // match what the server expects for that name.
        list.add(new Channel(82L, "项目投资"));
        list.add(new Channel(75L, "招商会议"));
        list.add(new Channel(101L, "税收政策"));
        list.add(new Channel(102L, "法律法规"));
        list.add(new Channel(103L, "资质证件"));
        list.add(new Channel(104L, "招商引资"));
        DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<>(mActivity, R.layout.dialog_item, R.id.item, list))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    // The cast holds because the adapter was built from Channel objects only.
                    mChannel = (Channel) item;
                    bind.channel.setText(mChannel.getName());
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        dialogPlus.show();

        // The header and footer views come from dialog_header and dialog_footer. They are looked
        // up after show() and their text is filled in here.
        @SuppressWarnings("ConstantConditions")
        TextView tvHeader = (TextView) dialogPlus.getHeaderView().findViewById(R.id.header);
        tvHeader.setText("请选择");
        @SuppressWarnings("ConstantConditions")
        TextView tvFooter = (TextView) dialogPlus.getFooterView().findViewById(R.id.footer);
        tvFooter.setText("取消");
        tvFooter.setOnClickListener(view -> dialogPlus.dismiss());
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a toast. Nothing
     * is sent until every check passes. provinceName is not checked on its own because selectCity
     * always sets it together with filterCity.
     */
    private void publish() {
        if (mChannel == null) {
            showToast("请选择频道");
            return;
        }
        if (bind.title.getText().toString().trim().isEmpty()) {
            showToast("请输入标题");
            return;
        }
        if (year == null) {
            showToast("请选择时间");
            return;
        }
        if (filterCity == null) {
            showToast("请选择城市");
            return;
        }
        if (industry == null) {
            showToast("请选择行业");
            return;
        }
        // A projectProp of 0 means no category was picked, since picked values start at 1.
        if (0 == projectProp) {
            showToast("请选择分类");
            return;
        }
        if (bind.content.getText().toString().trim().isEmpty()) {
            showToast("请输入内容");
            return;
        }
        // Blocks the screen while the request runs. Both the success and the error handlers
        // dismiss the dialog.
        BlockDialog blockDialog = BlockDialog.showDialog(mActivity);
        // The title and content are trimmed here in the same way the empty checks above trimmed
        // them. bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed,
        // so neither callback runs against a dead view.
        Api.create(CompanyApi.class).infoAdd(
                mChannel.getId(),
                mChannel.getName(),
                bind.title.getText().toString().trim(),
                bind.content.getText().toString().trim(),
                year,
                provinceName,
                filterCity,
                industry,
                projectProp,
                projectType,
                null,
                null)
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                    blockDialog.dismiss();
                    if (response.isError()) {
                        showToast(response.getMessage());
                    } else {
                        showToast("发布成功");
                        // After a successful post the saved fields for this type are removed, so
                        // reopening the screen starts empty. The screen then returns RESULT_OK to
                        // its caller and closes.
                        deleteCaoGao();
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }, error -> {
                    blockDialog.dismiss();
                    showToast(error.getMessage());
                    Timber.e(error);
                });
    }

    /**
     * Writes all nine fields, including ones not yet chosen, under the key set for the current
     * projectType. deleteCaoGao and loadCaoGao use the same key names.
     */
    private void saveCaoGao() {
        if (projectType == 1) {
            Hawk.put("caoGao1.channel", mChannel);
            Hawk.put("caoGao1.title", bind.title.getText().toString().trim());
            Hawk.put("caoGao1.year", year);
            Hawk.put("caoGao1.filterCity", filterCity);
            Hawk.put("caoGao1.provinceName", provinceName);
            Hawk.put("caoGao1.industry", industry);
            Hawk.put("caoGao1.projectProp", projectProp);
            Hawk.put("caoGao1.projectName", projectName);
            Hawk.put("caoGao1.content", bind.content.getText().toString().trim());
        } else {
            Hawk.put("caoGao2.channel", mChannel);
            Hawk.put("caoGao2.title", bind.title.getText().toString().trim());
            Hawk.put("caoGao2.year", year);
            Hawk.put("caoGao2.filterCity", filterCity);
            Hawk.put("caoGao2.provinceName", provinceName);
            Hawk.put("caoGao2.industry", industry);
            Hawk.put("caoGao2.projectProp", projectProp);
            Hawk.put("caoGao2.projectName", projectName);
            Hawk.put("caoGao2.content", bind.content.getText().toString().trim());
        }
        showToast("草稿保存成功");
    }

    private void loadCaoGao() {
        if (projectType == 1) {
            // Each get falls back to the field's current value, so a missing key leaves the field
            // as it was: null, or 0 for projectProp, on a fresh screen.
            mChannel = Hawk.get("caoGao1.channel", mChannel);
            // The title and content fall back to an empty string, which clears the text boxes when
            // nothing is saved.
            bind.title.setText(Hawk.get("caoGao1.title", ""));
            bind.content.setText(Hawk.get("caoGao1.content", ""));
            year = Hawk.get("caoGao1.year", year);
            filterCity = Hawk.get("caoGao1.filterCity", filterCity);
            provinceName = Hawk.get("caoGao1.provinceName", provinceName);
            industry = Hawk.get("caoGao1.industry", industry);
            // projectProp and projectName are saved as a pair, so the number and the label shown
            // in text4 stay consistent.
            projectProp = Hawk.get("caoGao1.projectProp", projectProp);
            projectName = Hawk.get("caoGao1.projectName", projectName);
        } else {
            mChannel = Hawk.get("caoGao2.channel", mChannel);
            bind.title.setText(Hawk.get("caoGao2.title", ""));
            bind.content.setText(Hawk.get("caoGao2.content", ""));
            year = Hawk.get("caoGao2.year", year);
            filterCity = Hawk.get("caoGao2.filterCity", filterCity);
            provinceName = Hawk.get("caoGao2.provinceName", provinceName);
            industry = Hawk.get("caoGao2.industry", industry);
            projectProp = Hawk.get("caoGao2.projectProp", projectProp);
            projectName = Hawk.get("caoGao2.projectName", projectName);
        }
        if (mChannel != null) {
            bind.channel.setText(mChannel.getName());//频道
        }
        // These labels are set even when the value is null, so a slot with nothing saved leaves
        // them blank.
        bind.text1.setText(year);//年份
        bind.text2.setText(filterCity);//城市
        bind.text3.setText(industry);//开发行业
        bind.text4.setText(projectName);//开发分类
    }

    /**
     * Removes exactly the nine keys that saveCaoGao writes for this type. Any key added there must
     * also be removed here.
     */
    private void deleteCaoGao() {
        if (projectType == 1) {
            Hawk.delete("caoGao1.channel");
            Hawk.delete("caoGao1.title");
            Hawk.delete("caoGao1.year");
            Hawk.delete("caoGao1.filterCity");
            Hawk.delete("caoGao1.provinceName");
            Hawk.delete("caoGao1.industry");
            Hawk.delete("caoGao1.projectProp");
            Hawk.delete("caoGao1.projectName");
            Hawk.delete("caoGao1.content");
        } else {
            Hawk.delete("caoGao2.channel");
            Hawk.delete("caoGao2.title");
            Hawk.delete("caoGao2.year");
            Hawk.delete("caoGao2.filterCity");
            Hawk.delete("caoGao2.provinceName");
            Hawk.delete("caoGao2.industry");
            Hawk.delete("caoGao2.projectProp");
            Hawk.delete("caoGao2.projectName");
            Hawk.delete("caoGao2.content");
        }
    }

    private void selectTime() {
        Calendar calendar = Calendar.getInstance();
        TimePickerView pickerView = new TimePickerBuilder(mActivity, (date, v) -> {
            // Date.getYear counts from 1900, so adding 1900 gives the calendar year, which is
            // stored as a string.
            year = String.valueOf(date.getYear() + 1900);
            bind.text1.setText(year);
        })
        .setDate(calendar)
        .setContentTextSize(18)
        .setType(new boolean[]{true, false, false, false, false, false})
        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
        .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .setDividerColor(getColor(R.color.gray))
        .build();
        pickerView.show();
    }

    private void selectCity() {
        DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                .setContentHolder(new ViewHolder(R.layout.dialog_region))
                .setHeader(R.layout.dialog_header_submit_cancel)
                .create();
        dialogPlus.show();
        // Both wheels share this region list. The lambdas below index into it by wheel position.
        List<Region> options1Items = Region.getRegions(mActivity);
        @SuppressWarnings("ConstantConditions")
        WheelView province = (WheelView) dialogPlus.getHolderView().findViewById(R.id.province);
        @SuppressWarnings("ConstantConditions")
        WheelView city = (WheelView) dialogPlus.getHolderView().findViewById(R.id.city);
        province.setCyclic(false);
        city.setCyclic(false);
        province.setAdapter(new ArrayWheelAdapter<>(options1Items));
        // Fills the city wheel from the first province to match the province wheel's starting
        // position. This needs at least one region, or get(0) throws.
        city.setAdapter(new ArrayWheelAdapter<>(options1Items.get(0).getCity()));
        // Switching provinces swaps the city wheel's adapter to that province's cities.
        province.setOnItemSelectedListener(index -> {
            city.setAdapter(new ArrayWheelAdapter<>(options1Items.get(index).getCity()));
            city.invalidate();
        });
        province.setCurrentItem(0);
        dialogPlus.getHeaderView().findViewById(R.id.cancel).setOnClickListener(view -> dialogPlus.dismiss());
        dialogPlus.getHeaderView().findViewById(R.id.confirm).setOnClickListener(view -> {
            dialogPlus.dismiss();
            // Reads the current position of each wheel only when confirm is pressed. Nothing is
            // stored while the wheels are being scrolled.
            Region region = options1Items.get(province.getCurrentItem());
            Region.CityBean cityBean = region.getCity().get(city.getCurrentItem());
            // provinceName and filterCity are always set together here, which is why publish
            // checks only filterCity.
            provinceName = region.getName();
            filterCity = cityBean.getName();
            bind.text2.setText(cityBean.getName());
        });
    }

    /**
     * Loads the industry list from the server on every open and shows the picker only when the
     * response is not an error.
     */
    private void selectIndustry() {
        BlockDialog blockDialog = BlockDialog.showDialog(mActivity);
        Api.create(CompanyApi.class).industry()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(model -> {
                    blockDialog.dismiss();
                    if (model.isError()) {
                        showToast(model.getMessage());
                    } else {
                        showSelect(model.getData());
                    }
                }, error -> {
                    blockDialog.dismiss();
                    showToast(error.getMessage());
                    Timber.e(error);
                });
    }

    private void showSelect(List<Industry> list) {
        DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<>(mActivity, R.layout.dialog_item, R.id.item, list))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    Industry info = (Industry) item;
                    // Only the industry name is kept; publish sends it as text.
                    industry = info.getName();
                    bind.text3.setText(industry);
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        dialogPlus.show();

        @SuppressWarnings("ConstantConditions")
        TextView tvHeader = (TextView) dialogPlus.getHeaderView().findViewById(R.id.header);
        tvHeader.setText("请选择");
        @SuppressWarnings("ConstantConditions")
        TextView tvFooter = (TextView) dialogPlus.getFooterView().findViewById(R.id.footer);
        tvFooter.setText("取消");
        tvFooter.setOnClickListener(view -> dialogPlus.dismiss());
    }

    private void selectCategory() {
        // The list order decides the number sent as projectProp. Reordering or inserting items
        // changes the values sent to the server.
        List<String> list = Arrays.asList("项目招", "资金招", "场地招", "技术招", "品牌招");
        DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<>(mActivity, R.layout.dialog_item, R.id.item, list))
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    // projectProp is the position plus one. For example, the third item, "场地招", at
                    // position 2 gives 3, so 0 can stand for "none".
                    projectProp = position + 1;
                    // The label is kept so that loadCaoGao can show it in text4 without rebuilding
                    // the list.
                    projectName = item.toString();
                    bind.text4.setText(item.toString());
                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        dialogPlus.show();

        @SuppressWarnings("ConstantConditions")
        TextView tvHeader = (TextView) dialogPlus.getHeaderView().findViewById(R.id.header);
        tvHeader.setText("请选择");
        @SuppressWarnings("ConstantConditions")
        TextView tvFooter = (TextView) dialogPlus.getFooterView().findViewById(R.id.footer);
        tvFooter.setText("取消");
        tvFooter.setOnClickListener(view -> dialogPlus.dismiss());
    }

    @Override
    public int getContentLayoutResourceId() {
        // The layout must contain every view that bind accesses, including channel, title,
        // content, select1 to select4, text1 to text4, caogao and publish.
        return R.layout.content_publish_zf;
    }

    @Override
    protected String getTitle() {
        return "发布项目";
    }

    @Override
    protected Observable<Model<User>> getRequest(boolean reset) {
        return null;
    }

    @Override
    protected void onStatusUpdated(LoadingStatus previous) {

    }
}
