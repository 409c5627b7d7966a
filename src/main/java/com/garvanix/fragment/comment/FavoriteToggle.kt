/*
 * Maps a favorite-status reply to the next request: a failed reply throws, ending the stream with
 * an error, while its data value picks whether to add or remove the favorite.
 */
package com.garvanix.fragment.comment

import com.garvanix.apis.Api
import com.garvanix.apis.ArticleApi
import com.garvanix.bean.Model
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class FavoriteToggle(private val id: Long) : Function<Model<Long>, ObservableSource<out Model<*>>> {
    override fun apply(it: Model<Long>): ObservableSource<out Model<*>> {
        if (!it.isSuccess) throw IllegalStateException(it.message)
        // A value of -1 adds the favorite by this article id; any other value is passed to
        // favoriteRemove.
        return if (it.data == -1L) {
            Api.create(ArticleApi::class.java).favoriteAdd(id)
        } else {
            Api.create(ArticleApi::class.java).favoriteRemove(it.data)
        }
    }

}
