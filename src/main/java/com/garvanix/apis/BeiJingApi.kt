package com.garvanix.apis

import com.garvanix.bean.Article
import com.garvanix.bean.ArticleDetail
import com.garvanix.bean.Channel
import com.garvanix.bean.LiveDetail
import com.garvanix.bean.Message
import com.garvanix.bean.Model
import com.garvanix.bean.NotifyApiData
import com.garvanix.bean.PageData
import com.garvanix.bean.Present
import com.garvanix.bean.Sticker
import com.garvanix.bean.Theme
import com.garvanix.bean.UserDetail
import com.garvanix.fragment.me.SumData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The content side of the app: channels, article lists and details, lives and their chat (with its
 * stickers and gifts), the theme, notices, user pages and file upload.
 */
interface BeiJingApi {

    /** Counts one more viewer of a live. */
    @FormUrlEncoded
    @POST("api/live/online")
    fun addOnline(@Field("liveId") liveId: Long?): Observable<Model<Any>>

    /** Counts one more like of a live. */
    @FormUrlEncoded
    @POST("api/live/upvoter")
    fun addUpvoter(@Field("liveId") liveId: Long?): Observable<Model<Any>>

    /** The signed-in user's notices with the number still unread. */
    @GET("api/notify/list")
    fun applist(): Observable<Model<NotifyApiData>>

    /** Every channel as one flat list; children name their parent in parentId, top level is 0. */
    @GET("api/channel/list")
    fun channelList(): Observable<Model<List<Channel>>>

    /**
     * The stored messages of one live chat topic, newest first, e.g. topic "12TG" for the comments
     * of live 12 and "12TWTG" for its picture-and-text posts. page counts from 0.
     */
    @GET("api/live/history")
    fun getHistory(
        @Query("topic") topic: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<List<Message>>>

    /** One live with its urls, switches and payment state. */
    @GET("api/live/detail")
    fun getLiveDetailById(@Query("id") id: Long?): Observable<Model<LiveDetail>>

    /** One article; ids 9 and 10 are the privacy policy and the user agreement. */
    @GET("api/info/detail")
    fun infoDetail(@Query("id") id: Long?): Observable<Model<ArticleDetail>>

    /**
     * One page of articles, newest first. Every filter left null is not applied: channelid is the
     * channel; choice or commend true keeps only articles flagged 精选 or 推荐 (false does not
     * filter); id is the media account that published; keyword searches the titles; cid is the
     * contentType (0 for any); isover false leaves out lives that have ended; playstatus keeps
     * lives in that state (0 and -1 mean any); city, projectprop, industry and year match what
     * CompanyApi.infoAdd stored with the article. deviceid identifies the reader, not a filter.
     */
    @GET("api/info/list")
    fun infoList(
        @Query("channelid") channelid: Long? = null,
        @Query("deviceid") deviceid: String? = null,
        @Query("choice") choice: Boolean? = null,
        @Query("commend") commend: Boolean? = null,
        @Query("id") id: Long? = null,
        @Query("keyword") keyword: String? = null,
        @Query("page") page: Int,
        @Query("pagesize") pagesize: Int,
        @Query("cid") cid: Int,
        @Query("isover") isover: Boolean? = null,
        @Query("playstatus") playstatus: Long? = null,
        @Query("city") city: String? = null,
        @Query("projectprop") projectprop: Long? = null,
        @Query("industry") industry: String? = null,
        @Query("year") year: String? = null
    ): Observable<Model<PageData<Article>>>

    /** The gifts that can be sent in a live's chat. */
    @GET("api/live/presents")
    fun presentList(): Observable<Model<List<Present>>>

    /** Marks a notice as read (status 1). */
    @FormUrlEncoded
    @POST("api/notify/read")
    fun readMessage(@Field("id") id: Long?, @Field("status") status: Int?): Observable<Model<Any>>

    /**
     * Posts a chat message to a live; message is a MessageDetail as JSON. It is stored in the
     * history of topic "<liveId>TG" and published to the live's chat topic of that name.
     */
    @FormUrlEncoded
    @POST("api/live/message")
    fun sendMsg(@Field("liveId") liveId: Long?, @Field("message") message: String?): Observable<Model<Any>>

    /** The stickers of the live chat's input. */
    @GET("api/live/stickers")
    fun stickerList(): Observable<Model<List<Sticker>>>

    /** The articles a user published. */
    @GET("api/user/articles")
    fun subInfoList(
        @Query("userId") userId: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<PageData<Article>>>

    /** The active colour theme of the app. */
    @GET("api/theme")
    fun theme(): Observable<Model<Theme>>

    /** The articles of a topic. */
    @GET("api/topic/articles")
    fun topicInfoList(
        @Query("topicId") topicId: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<PageData<Article>>>

    /** Stores one uploaded file (a multipart form with the part "file"); answers with its address. */
    @POST("api/upload")
    fun upload(@Body body: RequestBody): Observable<Model<String>>

    /** The signed-in user's counters for the "me" page. */
    @GET("api/user/center")
    fun userCenter(): Observable<Model<SumData>>

    /** A user's public profile and counters. */
    @GET("api/user/detail")
    fun userDetail(@Query("userId") userId: Long?): Observable<Model<UserDetail>>
}
