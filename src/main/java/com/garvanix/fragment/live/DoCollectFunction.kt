package com.garvanix.fragment.live

import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.bean.Model
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Turns the live's favourite status into the request that flips it: -1 (not a favourite) adds the
 * live's content, any other value is the record to remove.
 */
internal class DoCollectFunction(private val contentId: Long) : Function<Model<Long>, ObservableSource<out Model<*>>> {
    /**
     * A failed status is thrown, so the chain ends in onError carrying the server's message and
     * sends no favourite request.
     */
    override fun apply(status: Model<Long>): ObservableSource<out Model<*>> {
        if (!status.isSuccess) throw IllegalStateException(status.message)
        // -1 means not yet a favourite; any other value is the id that favoriteRemove takes.
        return if (status.data == -1L) {
            Api.create(ArticleApi::class.java).favoriteAdd(contentId)
        } else {
            Api.create(ArticleApi::class.java).favoriteRemove(status.data)
        }
    }
}
