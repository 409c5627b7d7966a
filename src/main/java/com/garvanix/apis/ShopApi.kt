package com.garvanix.apis

import com.garvanix.bean.Goods
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.bean.Shop
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The city shop (城市商城) and the goods shown in a live.
 */
interface ShopApi {

    /** The shop's front page: banners, brands and goods classes. */
    @GET("api/shop/home")
    fun classList(): Observable<Model<Shop>>

    /** Goods of one owner: a brand or class (type 2) or a live (type 3). */
    @GET("api/shop/goods")
    fun goodsList(
        @Query("id") id: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int?
    ): Observable<Model<PageData<Goods>>>
}
