package com.garvanix.apis

import com.garvanix.bean.Chart
import com.garvanix.bean.ChartGroup
import com.garvanix.bean.Model
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Private messages (私信) between the signed-in user and another user or account.
 */
interface ChartApi {

    /** The signed-in user's conversations, newest first: each one's last message and unread count. */
    @GET("api/chart/group")
    fun groupList(): Observable<Model<List<ChartGroup>>>

    /** Sends a message from the signed-in user to receiverId. */
    @FormUrlEncoded
    @POST("api/chart/add")
    fun add(
        @Field("receiverId") receiverId: Long?,
        @Field("content") content: String?,
        @Field("messageType") messageType: Int?
    ): Observable<Model<Any>>

    /** Deletes one message. */
    @FormUrlEncoded
    @POST("api/chart/delete")
    fun delete(@Field("id") id: Long?): Observable<Model<Any>>

    /** The number of the signed-in user's messages with that read state (0 unread, 1 read). */
    @GET("api/chart/count")
    fun getNotOrAlreadyRead(@Query("status") status: Int?): Observable<Model<Int>>

    /** The whole conversation between two users of one message type, oldest first. */
    @GET("api/chart/relate")
    fun getRelate(
        @Query("senderId") senderId: Long?,
        @Query("receiverId") receiverId: Long?,
        @Query("messageType") messageType: Int?
    ): Observable<Model<List<Chart>>>

    /** The whole conversation between the signed-in user and receiverId, oldest first. */
    @GET("api/chart/relate/mine")
    fun getRelateForScene2(
        @Query("receiverId") receiverId: Long?,
        @Query("messageType") messageType: Int?
    ): Observable<Model<List<Chart>>>
}
