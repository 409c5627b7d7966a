package com.garvanix.apis

import com.garvanix.bean.Model
import com.garvanix.bean.Setting
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's message settings and feedback.
 */
interface SettingApi {

    /** Stores feedback text; type 1 is app feedback. */
    @FormUrlEncoded
    @POST("api/feedback")
    fun feedback(
        @Field("deviceId") deviceId: String?,
        @Field("type") type: Int?,
        @Field("content") content: String?
    ): Observable<Model<Any>>

    /** The signed-in user's settings of the given keys, comma separated, e.g. "vibrate,notify,voice". */
    @GET("api/setting/list")
    fun keys(@Query("keys") keys: String?): Observable<Model<List<Setting>>>

    /** Stores one setting of the signed-in user, value 1 for on and 0 for off. */
    @FormUrlEncoded
    @POST("api/setting")
    fun setting(@Field("key") key: String?, @Field("value") value: Int?): Observable<Model<Any>>
}
