/*
 * Shows a paged two-column grid of goods for one brand. It is either embedded as a tab page with
 * its arguments set by the caller, or opened in a BackgroundActivity through start. The brand is
 * read from the "data" argument in onCreate, and its id is sent with every page request.
 * CommonPageListFragment drives the list through getLayoutManager, createAdapter and getRequest.
 * Tapping an item opens a web page or WeChat according to its linkType.
 */
package com.garvanix.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.fragments.BaseFragment
import com.library.base.fragments.WebFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.devider.GridDividerItemDecoration
import com.library.base.recyclerview.wrapper.LoadMoreWrapper
import com.garvanix.App
import com.garvanix.BackgroundActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ShopApi
import com.garvanix.base.CommonPageListFragment
import com.garvanix.bean.Brand
import com.garvanix.bean.Goods
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable

@Deprecated("")
class CityShopListFragment : CommonPageListFragment<Goods>() {
    private var brand: Brand? = null

    override fun getTitle(): String {
        return "商品列表"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, brand stays null and requests are sent with a null id.
        brand = arguments?.getSerializable("data") as Brand?
        obtainData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.setBackgroundResource(R.color.backgroundColor)
        // 16dp padding on the left, top and right, with none at the bottom so items can scroll to
        // the edge.
        mRecyclerView.setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), 0)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mActivity, 2)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // 10dp gaps across two columns, matching the span in getLayoutManager.
        mRecyclerView.addItemDecoration(GridDividerItemDecoration(2, SizeUtils.dp2px(10f), false))
        // Binds mData, the base class's list, so rows added to it by paging appear here.
        val ad: RecyclerViewAdapter<Goods> = object : RecyclerViewAdapter<Goods>(mActivity, R.layout.item_shop1, mData) {
            override fun convert(holder: RecyclerViewHolder, result: Goods, position: Int) {
                Glide.with(mActivity).load(result.image).apply(RequestOptions.centerCropTransform()).into(holder.getView<ImageView>(R.id.image))
                holder.setText(R.id.title, result.title)
                // The price text is built from price, shown between " ￥" and "元".
                holder.setText(R.id.description, " ￥" + result.price + "元")
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Same dispatch as the banner: 1 opens a web page, 2 opens WeChat, and
                        // other values are ignored.
                        when (result.linkType) {
                            1 -> {
                                WebFragment.start(this@CityShopListFragment, result.title, result.link)
                            }
                            2 -> {
                                App.startWeChart(mActivity, result.wechatAppid, result.wechatUsername, result.link)
                            }
                        }
                    }
                })
            }
        }
        // The base class receives the LoadMoreWrapper around the grid adapter, not the grid
        // adapter itself; this fragment is passed to the wrapper.
        return LoadMoreWrapper(ad, this)
    }

    override fun getRequest(isRefresh: Boolean, page: Int, pageSize: Int): Observable<Model<PageData<Goods>>> {
        // page and pageSize come from the base class; the last argument is always 2.
        return Api.create(ShopApi::class.java).goodsList(brand?.id, page, pageSize, 2)
    }

    companion object {
        const val DATA = "data"

        @JvmStatic
        fun start(brand: Brand, baseFragment: BaseFragment, requestCode: Int = -1) {
            val args = Bundle()
            // DATA is "data", the same key onCreate reads.
            args.putSerializable(DATA, brand)
            baseFragment.startActivity(BackgroundActivity::class.java, CityShopListFragment::class.java, args, requestCode)
        }
    }
}
