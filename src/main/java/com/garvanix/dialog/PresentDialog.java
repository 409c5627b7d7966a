/*
 * Shows a bottom dialog with a grid of presents, lets the user pick one and a count, and passes
 * both to a listener when send is tapped. The present list is static and is loaded from Hawk under
 * "presentdata" only while it is empty, so every instance shares the same Present objects and
 * their selected flags. Each showing clears those flags and the current choice. The listener set
 * through setOnSendClickListener receives the result, and with none set, send only closes the
 * dialog.
 */
package com.garvanix.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.activitys.BaseActivity;
import com.library.base.listview.CommonAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;
import com.garvanix.R;
import com.garvanix.bean.Present;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class PresentDialog {

    /**
     * Never cleared here, so after the first successful load, later showings reuse it without
     * reading storage.
     */
    private static final List<Present> mData = new ArrayList<>();
    private Present mPresent;

    public interface ISenderListener {
        void send(Present present, int count);
    }

    private ISenderListener mListener;

    public void showDialog(BaseActivity context) {
        // If storage holds nothing, the list stays empty, the grid is blank, and the next showing
        // tries again.
        if (mData.size() == 0) {
            List<Present> data = Hawk.get("presentdata");
            if (data != null) {
                mData.addAll(data);
            }
        }
        // Selection and mPresent are reset on each show, so nothing from an earlier showing
        // carries over.
        mPresent = null;
        for (Present present : mData) {
            present.setSelected(false);
        }
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_present))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.show();
        View holderView = dialog.getHolderView();
        GridView gridView = (GridView) holderView.findViewById(com.bjcscn.garvanix.R.id.gridview);
        CommonAdapter adapter = new CommonAdapter<Present>(context, R.layout.item_present, mData) {
            @Override
            protected void convert(com.library.base.listview.ViewHolder holder, Present present, int position) {

                holder.getView(R.id.background).setSelected(present.isSelected());
                holder.setText(com.bjcscn.garvanix.R.id.name, present.getName());
                Glide.with(context).load(present.getImg())
                        .apply(RequestOptions.centerInsideTransform())
                        .into((ImageView) holder.getView(com.library.base.R.id.image));

            }
        };
        gridView.setAdapter(adapter);

        // Clearing every flag before setting one keeps at most one present selected; position i
        // indexes mData because the adapter is backed by that list.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            for (int j = 0; j < mData.size(); j++) {
                mData.get(j).setSelected(false);
            }
            mPresent = mData.get(i);
            mPresent.setSelected(true);
            adapter.notifyDataSetChanged();
        });

        final TextView count = (TextView) holderView.findViewById(R.id.count);
        holderView.findViewById(R.id.jia).setOnClickListener(v -> {
            // Adds one to the number shown in count, with no upper limit.
            count.setText("" + (Integer.parseInt(count.getText().toString()) + 1));
        });

        holderView.findViewById(R.id.jian).setOnClickListener(v -> {
            int i = Integer.parseInt(count.getText().toString());
            i--;
            // The count never drops below 1: at 1 the decrement gives 0, which is not written
            // back.
            if (i > 0) {
                count.setText("" + i);
            }
        });

        holderView.findViewById(com.bjcscn.garvanix.R.id.send).setOnClickListener(v -> {
            // Without a selection, an error toast shows and the dialog stays open.
            if (mPresent == null) {
                Toasty.error(context, "请选择").show();
                return;
            }
            if (mListener != null) {
                // The count sent is whatever the count view shows at the moment of the tap.
                mListener.send(mPresent, Integer.parseInt(count.getText().toString()));
            }
            dialog.dismiss();
        });
    }

    public void setOnSendClickListener(ISenderListener listener) {
        this.mListener = listener;
    }
}
