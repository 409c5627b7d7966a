package com.garvanix.apis

import com.garvanix.bean.ActivitiesData
import com.garvanix.bean.Activityes
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The activities (活动) screen: its banners and the activity list.
 */
interface ActivitysApi {

    /** The activities screen's banner and centre slots. */
    @GET("api/activity/banner")
    fun activityBanner(): Observable<Model<ActivitiesData>>

    /** The activities; the screen asks for them once, so the whole list comes as one page. */
    @GET("api/activity/list")
    fun activityes(): Observable<Model<PageData<Activityes>>>

    /** Counts one click on an activity. */
    @FormUrlEncoded
    @POST("api/activity/join")
    fun addJoin(@Field("id") id: Int?): Observable<Model<Any>>
}
