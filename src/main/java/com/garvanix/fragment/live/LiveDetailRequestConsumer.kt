package com.garvanix.fragment.live

import androidx.lifecycle.ViewModelProviders
import com.garvanix.apis.BeiJingApi
import com.garvanix.bean.LiveDetail
import com.garvanix.bean.Model
import io.reactivex.functions.Consumer

/**
 * Starts the like and viewer counts of the live screen from the detail the server sent, before the
 * chat's broker brings newer ones. It runs on the request's thread, so it posts to the view model.
 */
internal class LiveDetailRequestConsumer(
        private val fragment: LiveDetailFragment,
        @Suppress("unused") private val api: BeiJingApi
) : Consumer<Model<LiveDetail>> {
    override fun accept(model: Model<LiveDetail>) {
        // A failed request leaves the counts as they were.
        if (!model.isSuccess) return
        val live = model.data ?: return
        // Activity scope gives the same view model the tabs use; requireActivity throws once the
        // fragment is detached.
        val viewModel = ViewModelProviders.of(fragment.requireActivity()).get(LiveViewModel::class.java)
        // A missing field keeps the old value. Posts made before the main thread runs collapse
        // into the last one.
        live.likeB?.let { viewModel.mFollowCount.postValue(it) }
        live.onlineB?.let { viewModel.mOnlineCount.postValue(it) }
    }
}
