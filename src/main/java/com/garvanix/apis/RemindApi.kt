package com.garvanix.apis

import com.garvanix.bean.Article
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Reservations (预约) of upcoming lives.
 */
interface RemindApi {

    /** Reserves a live for the signed-in user; type "1" is a live. */
    @FormUrlEncoded
    @POST("api/remind/add")
    fun addRemind(@Field("liveId") liveId: Long?, @Field("type") type: String?): Observable<Model<Any>>

    /** Cancels a reservation by its id, or the reservation of liveId when given. */
    @FormUrlEncoded
    @POST("api/remind/cancel")
    fun cancelRemind(@Field("id") id: Long?, @Field("liveId") liveId: Long?): Observable<Model<Any>>

    /** The signed-in user's reservations, one Article row per reservation. */
    @GET("api/remind/list")
    fun remindList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Article>>>
}
