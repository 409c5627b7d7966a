package com.garvanix.fragment.live

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.garvanix.R
import com.garvanix.fragment.detail.PayItem
import com.library.base.fragments.BaseFragment
import com.library.base.listview.CommonAdapter
import com.library.base.listview.ViewHolder

/**
 * The rows of the live's pay-method sheet: each method's name with its icon on the left. The
 * fragment and the first list are what the caller hands over; the rows come from data.
 */
internal class PayAdapter(
        @Suppress("unused") fragment: BaseFragment,
        @Suppress("unused") items: List<PayItem>,
        context: Context,
        layoutId: Int,
        data: List<PayItem>
) : CommonAdapter<PayItem>(context, layoutId, data) {
    override fun convert(holder: ViewHolder, item: PayItem, position: Int) {
        holder.getView<TextView>(R.id.item).apply {
            // Vertical centring lines the name up with its icon.
            gravity = Gravity.CENTER_VERTICAL
            text = item.name
            compoundDrawablePadding = SizeUtils.dp2px(16f)
            // A null icon becomes 0, which sets no drawable, so the row shows only its name.
            setCompoundDrawablesWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
        }
    }
}
