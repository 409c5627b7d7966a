package com.garvanix.apis

import com.garvanix.bean.Model
import com.garvanix.bean.SearchItem
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Search suggestions.
 */
interface SearchApi {

    /** The hot search keywords, hottest first. */
    @GET("api/search/hot")
    fun hotKeywords(): Observable<Model<List<SearchItem>>>
}
