/*
 * Shows the search screen's idle page: recent search keys (history) and a server-supplied
 * hot-keyword list. History is read from Hawk in onCreate, updated by observing the
 * activity-scoped SearchViewModel's searchKeyLiveData, redrawn by initHistory, and written back
 * (first ten only) in onDestroyView. Hot keywords come from getRequest; onStatusUpdated copies the
 * loaded data into hotKeys, the list the RecyclerView adapter was built with. Tapping a history
 * row or a hot row posts its text to the same LiveData that SearchFragment observes.
 */
package com.garvanix.fragment.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.library.base.fragments.LoadingStatus
import com.library.base.recyclerview.RecyclerViewAdapter
import com.library.base.recyclerview.base.RecyclerViewHolder
import com.orhanobut.hawk.Hawk
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.SearchApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Model
import com.garvanix.bean.SearchItem
import com.garvanix.databinding.ContentSearchBinding
import io.reactivex.Observable

/**
 * Base type argument List<SearchItem> matches the hotKeywords() response payload, which
 * onStatusUpdated reads back as mData.
 */
class SearchContentFragment : RefreshFragment<List<SearchItem>>() {

    private lateinit var bind: ContentSearchBinding

    private lateinit var searchViewModel: SearchViewModel

    /**
     * Kept as a val and refilled in place, since the adapter is built with this same list
     * instance.
     */
    private val hotKeys = mutableListOf<SearchItem>()

    /**
     * Most recent key first; the in-memory list is not capped, only its display and its saved copy
     * are.
     */
    private lateinit var historys: MutableList<String>

    companion object {
        // Limit applied both when drawing history and when persisting it.
        const val MAX_SIZE_HISTORY = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the hot-keyword load before the view exists; results arrive later through
        // onStatusUpdated.
        obtainData(true)
        historys = Hawk.get<ArrayList<String>>("historys", ArrayList())
        // Scoped to the activity, so SearchFragment and this fragment share one searchKeyLiveData.
        searchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel::class.java)
    }

    override fun hasData(): Boolean {
        return true
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_search
    }

    override fun onContentViewCreated(view: View) {
        bind = ContentSearchBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initHistory()

        // Moves a repeated key to the front instead of duplicating it, e.g. ["a","b"] plus "b"
        // gives ["b","a"]; null or empty keys are ignored.
        searchViewModel.searchKeyLiveData.observe(this, Observer { it ->
            if (!it.isNullOrEmpty()) {
                if (historys.contains(it)) {
                    historys.remove(it)
                }
                historys.add(0, it)

                initHistory()
            }
        })

        bind.delete.setOnClickListener {
            // Clears only memory; the empty list reaches Hawk when onDestroyView runs.
            historys.clear()
            initHistory()
        }

        val recyclerView = bind.recyclerView
        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getDrawable(R.drawable.divider))
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = object : RecyclerViewAdapter<SearchItem>(
            mActivity,
            R.layout.item_hot_search,
            hotKeys
        ) {
            override fun convert(holder: RecyclerViewHolder, data: SearchItem, position: Int) {
                holder.setText(R.id.index, (position + 1).toString())
                holder.setText(com.library.base.R.id.content, data.content)
                // Resource 0 clears the icon first so a recycled row does not keep the previous
                // item's image; hot wins over up when both are set.
                holder.setImageResource(R.id.icon, 0)
                if (data.hot)
                    Glide.with(this@SearchContentFragment)
                        .load(R.drawable.ic_search_hot).into(holder.getView(R.id.icon))
                else if (data.up)
                    Glide.with(this@SearchContentFragment)
                        .load(R.drawable.ic_search_up).into(holder.getView(R.id.icon))
                holder.itemView.setOnClickListener {
                    searchViewModel.searchKeyLiveData.postValue(data.content)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaches before saving so no late key changes history after it is written.
        searchViewModel.searchKeyLiveData.removeObservers(this)

        val newList = ArrayList<String>()
        // Copies at most ten entries, e.g. 12 keys in memory are stored as the first 10.
        historys.forEachIndexed { index, s ->
            if (index < MAX_SIZE_HISTORY)
                newList.add(s)
        }
        Hawk.put("historys", newList)
        super.onDestroyView()
    }

    override fun onStatusUpdated(status: LoadingStatus) {
        if (status == LoadingStatus.SUCCESS) {
            // hasData always returns true here, so every successful load replaces the list,
            // including with an empty result.
            if (hasData()) {
                hotKeys.clear()
                hotKeys.addAll(mData)
                bind.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<List<SearchItem>>> {
        return Api.create(SearchApi::class.java).hotKeywords()
    }

    private fun initHistory() {
        bind.historyContainer.removeAllViews()
        // Entries at index 10 and beyond are skipped; the container is emptied first so repeated
        // calls do not stack rows.
        historys.forEachIndexed { index, s ->
            if (index >= MAX_SIZE_HISTORY)
                return@forEachIndexed
            val view = layoutInflater.inflate(R.layout.item_history, bind.historyContainer, false)
            val tv = view.findViewById<TextView>(R.id.text)
            tv.text = s
            bind.historyContainer.addView(view)
            view.setOnClickListener {
                searchViewModel.searchKeyLiveData.postValue(s)
            }
        }
    }

}
