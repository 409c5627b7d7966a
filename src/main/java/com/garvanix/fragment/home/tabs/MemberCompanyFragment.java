/*
 * Shows a paged list of member companies, with two filters in the header: city and industry. The
 * two filters live in fields that getRequest reads each time it asks for a page. Confirming a
 * choice in either picker stores the value, writes it into the header label and calls
 * obtainData(true) to reload. The city picker builds two linked wheels from locally loaded
 * regions. The industry picker first fetches its options from the server behind a blocking dialog.
 * Each row shows an avatar, a name and an address, and a tap opens MediaDetailHubFragment for that
 * company.
 */
package com.garvanix.fragment.home.tabs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.google.android.flexbox.FlexboxLayout;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.fragments.LoadingStatus;
import com.library.base.recyclerview.RecyclerViewAdapter;
import com.library.base.recyclerview.base.RecyclerViewHolder;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.CompanyApi;
import com.garvanix.base.CommonPageListFragment;
import com.garvanix.bean.Company;
import com.garvanix.bean.Industry;
import com.garvanix.bean.Model;
import com.garvanix.bean.PageData;
import com.garvanix.bean.Region;
import com.garvanix.databinding.ContentHeaderMemberCompanyBinding;
import com.garvanix.fragment.me.MediaDetailHubFragment;

import io.reactivex.Observable;

import java.util.List;

import timber.log.Timber;

public class MemberCompanyFragment extends CommonPageListFragment<Company> {

    /**
     * Both filters start as null and change only when a picker is confirmed. getRequest passes
     * them as they are, so the first load runs with neither one set.
     */
    private String filterCity = null;
    private String filterType = null;

    /**
     * Assigned in onContentViewCreated. onViewCreated dereferences it, so it relies on that
     * callback having run first.
     */
    private ContentHeaderMemberCompanyBinding headerBind = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page as soon as the fragment is created, before any view exists, with
        // both filters still null.
        obtainData(true);
    }

    @Override
    protected void onContentViewCreated(View contentView, View header, View footer) {
        super.onContentViewCreated(contentView, header, footer);
        // The binding is built from the content view, so the header's filter views are looked up
        // inside it.
        headerBind = ContentHeaderMemberCompanyBinding.bind(contentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the divider drawable between rows, vertically.
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.divider));
        mRecyclerView.addItemDecoration(divider);

        // These are the starting labels; each picker later overwrites its own label with the
        // chosen name.
        headerBind.filterCity.setText("选择城市");
        headerBind.filterType.setText("选择行业");
        headerBind.filterCity.setOnClickListener(v -> selectCity());
        headerBind.filterType.setOnClickListener(v -> selectType());
    }

    @Override
    protected void onStatusUpdated(LoadingStatus status) {
        super.onStatusUpdated(status);
    }

    private void selectType() {
        // The blocking dialog is dismissed on both the success path and the error path. The
        // request is bound to DESTROY, so neither callback runs after the fragment is destroyed.
        BlockDialog dialog = BlockDialog.showDialog(mActivity);
        Api.create(CompanyApi.class).industry()
                .retry(timeoutRetry())
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                    dialog.dismiss();
                    // A server-reported error shows its message and skips the picker entirely.
                    if (response.isError()) {
                        showToast(response.getMessage());
                        return;
                    }
                    showSelect(response.getData());
                }, e -> {
                    dialog.dismiss();
                    showToast(e.getMessage());
                    Timber.e(e);
                });
    }

    /**
     * ArrayAdapter writes each Industry into R.id.item using its toString(), so that method
     * decides the text shown in the list.
     */
    private void showSelect(final List<Industry> list) {
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_header)
                .setAdapter(new ArrayAdapter<>(mActivity, R.layout.dialog_item, R.id.item, list))
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    dialog1.dismiss();
                    // Only the industry name is kept as the filter; selecting an item reloads from
                    // the first page.
                    filterType = ((Industry) item).getName();
                    headerBind.filterType.setText(filterType);
                    obtainData(true);

                })
                .setFooter(R.layout.dialog_footer)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();

        dialog.show();
        // Header and footer are looked up on the shown dialog; the footer text doubles as its
        // cancel button.
        TextView title = dialog.getHeaderView().findViewById(R.id.header);
        title.setText("请选择");
        TextView cancel = dialog.getFooterView().findViewById(R.id.footer);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
    }


    private void selectCity() {
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setContentHolder(new ViewHolder(R.layout.dialog_region))
                .setHeader(R.layout.dialog_header_submit_cancel)
                .create();

        dialog.show();
        // Regions come from a local source through mActivity. The list.get(0) call below requires
        // at least one region.
        List<Region> list = Region.getRegions(mActivity);

        WheelView pv1 = dialog.getHolderView().findViewById(R.id.province);
        final WheelView pv2 = dialog.getHolderView().findViewById(R.id.city);
        pv1.setCyclic(false);
        pv2.setCyclic(false);

        pv1.setAdapter(new ArrayWheelAdapter<>(list));
        // The second wheel starts with the first region's cities, which matches pv1 being set to
        // index 0.
        pv2.setAdapter(new ArrayWheelAdapter<>(list.get(0).getCity()));

        // Each province change replaces pv2's adapter with that region's city list.
        pv1.setOnItemSelectedListener(index -> {
            pv2.setAdapter(new ArrayWheelAdapter<>(list.get(index).getCity()));
            pv2.invalidate();
        });

        pv1.setCurrentItem(0);

        dialog.getHeaderView().findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getHeaderView().findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Both wheel indices are read on confirm. For example, pv1 at 2 and pv2 at 0 picks the
            // first city of the third region. Only the city name is stored; the province is not
            // sent.
            Region.CityBean item = list.get(pv1.getCurrentItem()).getCity().get(pv2.getCurrentItem());
            filterCity = item.getName();
            headerBind.filterCity.setText(item.getName());
            obtainData(true);
        });
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {

        RecyclerViewAdapter adapter = new RecyclerViewAdapter<Company>(mActivity,
                R.layout.item_member_company, mData) {
            @Override
            protected void convert(RecyclerViewHolder holder, Company e, int position) {
                // The avatar is loaded only when the URL is non-null; there is no else branch that
                // clears the image view.
                if (e.getUserImage() != null) {
                    Glide.with(MemberCompanyFragment.this)
                            .load(e.getUserImage())
                            .apply(RequestOptions.circleCropTransform())
                            .into((ImageView) holder.getView(com.library.base.R.id.image));
                }
                holder.setText(com.bjcscn.garvanix.R.id.name, e.getNickName());
                holder.setText(R.id.area, e.getAddress());

                // intValue() unboxes the id, so this requires a non-null id on the Company.
                holder.itemView.setOnClickListener(v -> MediaDetailHubFragment.start(MemberCompanyFragment.this, e.getId().intValue(), e.getUserName(), e.getUserImage()));
            }

            private void initTag(RecyclerViewHolder holder, Company e) {
                FlexboxLayout container = holder.getView(R.id.tags);
                container.removeAllViews();

                for (int i = 0; i < 10; i++) {
                    View v = getLayoutInflater().inflate(R.layout.item_tag_keyword, null);
                    TextView textView = v.findViewById(R.id.tag);
                    textView.setText("这里是标签" + i);

                    container.addView(v);
                }
            }

        };
        // The wrapper receives the fragment as well as the row adapter, for loading further pages.
        return new LoadMoreWrapper(adapter, this);
    }

    @Override
    protected Observable<Model<PageData<Company>>> getRequest(boolean refresh, int index, int size) {
        // The page index and size are passed straight through, along with whatever filters are
        // current at request time.
        return Api.create(CompanyApi.class).gvCompany(index, size, filterCity, filterType);
    }

    @Override
    protected int getHeaderLayoutResourceId() {
        return R.layout.content_header_member_company;
    }
}
