/*
 * Shows a shop home screen with a goods banner, a two-column brand grid, and a tab pager holding
 * one CityShopListFragment per class entry, all filled from one Shop response. obtainData(true) is
 * called from onCreate. onStatusUpdated applies the result once a successful status arrives while
 * data is present. The brands list is shared with the grid adapter and is refilled in place on
 * each success. Tapping a brand opens its goods list, and tapping a banner opens a web page or
 * WeChat depending on linkType.
 */
package com.garvanix.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.library.base.fragments.LoadingStatus
import com.library.base.fragments.WebFragment
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.library.base.recyclerview.devider.GridDividerItemDecoration
import com.library.base.widget.round.RoundDrawable
import com.garvanix.App
import com.garvanix.MainActivity
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.ShopApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Brand
import com.garvanix.bean.Goods
import com.garvanix.bean.Model
import com.garvanix.bean.Shop
import com.garvanix.databinding.ContentCityShopBinding
import com.garvanix.fragment.FragmentAdapter
import io.reactivex.Observable
import timber.log.Timber
import androidx.viewpager.widget.ViewPager

@Deprecated("")
class CityShopFragment : RefreshFragment<Shop>() {
    /**
     * Assigned in onContentViewCreated. onViewCreated and onStatusUpdated both dereference it, so
     * they depend on the binding already existing.
     */
    lateinit var bind: ContentCityShopBinding
    /**
     * Handed to the grid adapter by reference, so it is cleared and refilled rather than replaced,
     * letting notifyDataSetChanged show the new rows.
     */
    private val brands: MutableList<Brand> = ArrayList()

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_city_shop
    }

    override fun getTitle(): String {
        return "商城"
    }

    override fun onContentViewCreated(view: View) {
        bind = ContentCityShopBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results are not used here; they are applied in onStatusUpdated, which needs the view
        // binding and requireView().
        obtainData(true)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Runs on every resume, hiding the activity's top_layout; the next line assumes the host
        // activity is a MainActivity.
        mActivity.findViewById<View>(R.id.top_layout).visibility = View.GONE
        (mActivity as MainActivity).loadTheme(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.recyclerView.layoutManager = GridLayoutManager(mActivity, 2)
        // Two columns to match the GridLayoutManager span, with 8dp gaps.
        bind.recyclerView.addItemDecoration(GridDividerItemDecoration(2, SizeUtils.dp2px(8f), false))
        bind.recyclerView.adapter = object : RecyclerViewAdapter<Brand>(mActivity, R.layout.item_brand, brands) {
            override fun convert(holder: RecyclerViewHolder, data: Brand, position: Int) {
                // Colors arrive as hex without '#', e.g. "FFFFFF" becomes "#FFFFFF". A null or
                // malformed value throws, the remaining color steps are skipped, and the error is
                // logged, but the title, image and click handler below are still set.
                try {
                    holder.setBackgroundColor(R.id.root, Color.parseColor("#" + data.bgColor))
                    val color = Color.parseColor("#" + data.textColor)
                    holder.setTextColor(R.id.title, color)
                    holder.setTextColor(R.id.view, color)

                    val background = RoundDrawable()
                    background.setCornerRadius(SizeUtils.dp2px(12f).toFloat())
                    // Prefixing "33" sets the alpha byte, e.g. "FF0000" gives "#33FF0000", about
                    // 20% opacity. This only parses when textColor has six hex digits.
                    background.setColor(Color.parseColor("#33" + data.textColor))
                    holder.getView<View>(R.id.view).background = background
                } catch (e: Exception) {
                    Timber.w(e)
                }
                holder.setText(R.id.title, data.title)
                Glide.with(this@CityShopFragment).load(data.image).centerCrop().into(holder.getView<ImageView>(R.id.image))

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Opens the brand's goods list in its own activity.
                        CityShopListFragment.start(data, this@CityShopFragment)
                    }
                })
            }

        }
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        // Only a successful load with data rebuilds the screen; other statuses leave the current
        // views as they are.
        if (hasData() && status == LoadingStatus.SUCCESS) {
            // A fresh banner adapter is installed on each success. Models are cast to Goods, so
            // bannerList entries must be Goods.
            bind.banner.setAdapter(object : BGABanner.Adapter<View, Any> {
                override fun fillBannerItem(banner: BGABanner?, itemView: View, model: Any?, position: Int) {
                    val data = model as Goods
                    Glide.with(this@CityShopFragment).load(data.image).centerCrop().into(itemView as ImageView)
                    itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // linkType 1 opens a web page, 2 opens WeChat, and any other value
                            // does nothing.
                            when (data.linkType) {
                                1 -> {
                                    WebFragment.start(this@CityShopFragment, data.title, data.link)
                                }
                                2 -> {
                                    App.startWeChart(mActivity, data.wechatAppid, data.wechatUsername, data.link)
                                }
                            }
                        }
                    })
                }

            })
            // An empty tips list is passed, so banner items carry no captions.
            bind.banner.setData(mData!!.bannerList, ArrayList<String>())
            brands.clear()
            // A null brandList leaves the grid empty, because the list was just cleared.
            mData!!.brandList?.apply {
                brands.addAll(this)
            }
            bind.recyclerView.adapter?.notifyDataSetChanged()
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager);
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tabs)
            // Runs on every successful update, installing a new pager adapter each time.
            setupViewPager(viewPager, tabLayout)
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<Shop>> {
        return Api.create(ShopApi::class.java).classList()
    }

    private fun setupViewPager(viewPager: ViewPager, tabLayout: TabLayout) {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        val adapter = FragmentAdapter(childFragmentManager)
        mData?.classList?.apply {
            for (data in this) {
                // toString() on a nullable value turns a null title into the text "null".
                val name = data?.title.toString()
                val fragment = CityShopListFragment()

                // 动态参数
                val args = Bundle()
                // A null entry throws here. CityShopListFragment reads this argument back as a
                // Brand.
                args.putSerializable("data", data!!)
                fragment.arguments = args

                adapter.addFragment(name, fragment)
            }
        }

        viewPager.adapter = adapter
        // The override only defers to the superclass. setupWithViewPager below also links the tabs
        // and pager.
        viewPager.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        tabLayout.setupWithViewPager(viewPager)
    }
}
