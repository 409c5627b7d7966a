/*
 * Shows the goods for one live broadcast in a two-column grid, using the paging behaviour of
 * CommonPageListFragment. The LiveDetail is read from the fragment arguments in onCreate, and
 * getRequest later uses its id to ask ShopApi for each page. obtainData(false) is called from
 * onCreate, so loading starts before onViewCreated styles the RecyclerView. Tapping a cell opens
 * either an in-app web page or WeChat, depending on the item's linkType.
 */
package com.garvanix.fragment.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.fragments.WebFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.devider.GridDividerItemDecoration
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ShopApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Goods
import com.garvanix.bean.LiveDetail
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable

class ShopListFragment : CommonPageListFragment<Goods>() {

    private var mLiveData: LiveDetail? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the LIVEDATA entry are missing, mLiveData stays null and getRequest
        // passes a null id.
        mLiveData = arguments?.getSerializable(LIVEDATA) as LiveDetail?
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.setBackgroundResource(R.color.backgroundColor)
        // Left, top and right get 16dp, but the bottom gets none.
        mRecyclerView.setPadding(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(16f), 0
        )
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return androidx.recyclerview.widget.GridLayoutManager(mActivity, 2)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The decoration's column count of 2 matches the GridLayoutManager span, with a 10dp gap
        // between cells.
        mRecyclerView.addItemDecoration(GridDividerItemDecoration(2, SizeUtils.dp2px(10f), false))
        val ad = object : RecyclerViewAdapter<Goods>(mActivity, R.layout.item_shop1, mData) {
            override fun convert(holder: RecyclerViewHolder, result: Goods, position: Int) {
                Glide.with(mActivity)
                        .load(result.image)
                        .apply(RequestOptions.centerCropTransform())
                        .into(holder.getView<View>(R.id.image) as ImageView)
                holder.setText(R.id.title, result.title)
                // For example, a price of 25 is shown as " ￥25元", with a leading space.
                holder.setText(R.id.description, " ￥${result.price}元")
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // A linkType of 1 opens the link in WebFragment under the item title. A
                        // linkType of 2 hands the WeChat app id, username and link to
                        // App.startWeChart. Any other value makes the tap do nothing.
                        when (result.linkType) {
                            1 -> WebFragment.start(this@ShopListFragment, result.title, result.link)

                            2 -> App.startWeChart(
                                    mActivity,
                                    result.wechatAppid,
                                    result.wechatUsername,
                                    result.link
                            )
                        }
                    }
                })
            }
        }

        // The fragment is passed to LoadMoreWrapper as its second argument, alongside the inner
        // adapter.
        return LoadMoreWrapper(ad, this)
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Goods>>> {
        return Api.create(ShopApi::class.java).goodsList(mLiveData?.id, page, pageSize, 3)
    }

    override fun getTitle(): String? {
        return "商品列表"
    }

    companion object {

        const val LIVEDATA = "live_data"
    }
}
