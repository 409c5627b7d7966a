package com.garvanix.apis

import com.garvanix.bean.Article
import com.garvanix.bean.Comment
import com.garvanix.bean.Media
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * What a reader does with articles: comments, favourites, likes, follows and history, and the
 * user's own lists of them. Status calls answer with a record id, or -1 when there is no record.
 */
interface ArticleApi {

    /** Records that this device (and the signed-in user, if any) viewed the article. */
    @FormUrlEncoded
    @POST("api/article/history/add")
    fun addHistory(@Field("articleId") articleId: Long?, @Field("deviceId") deviceId: String?): Observable<Model<Any>>

    /** Adds a comment to an article; parentId 0 makes it top-level, otherwise it replies to that comment. */
    @FormUrlEncoded
    @POST("api/article/comment/add")
    fun articleCommentAdd(
        @Field("parentId") parentId: Long?,
        @Field("articleId") articleId: Long?,
        @Field("articleTitle") articleTitle: String?,
        @Field("comment") comment: String?
    ): Observable<Model<Any>>

    /** Deletes one of the signed-in user's comments. */
    @FormUrlEncoded
    @POST("api/article/comment/delete")
    fun articleCommentDelete(@Field("id") id: Long?): Observable<Model<Any>>

    /** All comments of an article, replies included, as one flat list. */
    @GET("api/article/comment/list")
    fun articleCommentDetail(@Query("articleId") articleId: Long?): Observable<Model<MutableList<Comment>>>

    /** The signed-in user's own comments. */
    @GET("api/article/comment/mine")
    fun articleCommentList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Comment>>>

    /** The signed-in user's favourite articles (我的收藏). */
    @GET("api/article/favorite/list")
    fun collectedArticle(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Article>>>

    /** The articles the signed-in user liked (我的喜欢). */
    @GET("api/article/like/list")
    fun favList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Article>>>

    /** Adds an article to the favourites; answers with the new favourite record's id. */
    @FormUrlEncoded
    @POST("api/article/favorite/add")
    fun favoriteAdd(@Field("articleId") articleId: Long?): Observable<Model<Long>>

    /** Removes a favourite by its record id. */
    @FormUrlEncoded
    @POST("api/article/favorite/remove")
    fun favoriteRemove(@Field("id") id: Long?): Observable<Model<Any>>

    /** The favourite record id of the article for the signed-in user, or -1 when not a favourite. */
    @GET("api/article/favorite/status")
    fun favoriteStatus(@Query("articleId") articleId: Long?): Observable<Model<Long>>

    /** Follows a user; type 0 is a media account, 1 a user. */
    @FormUrlEncoded
    @POST("api/focus/add")
    fun focusAdd(@Field("userId") userId: Long?, @Field("type") type: Int?): Observable<Model<Any>>

    /** What the signed-in user follows, one Media row per follow record. */
    @GET("api/focus/list")
    fun focusList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Media>>>

    /** Ends a follow by its record id. */
    @FormUrlEncoded
    @POST("api/focus/remove")
    fun focusRemove(@Field("id") id: Long?): Observable<Model<Any>>

    /** The follow record id of the user for the signed-in user, or -1 when not followed. */
    @GET("api/focus/status")
    fun focusStatus(@Query("userId") userId: Long?, @Query("type") type: Int?): Observable<Model<Long>>

    /** The articles the signed-in user viewed, newest first (浏览记录). */
    @GET("api/article/history/list")
    fun footList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Article>>>

    /** Likes an article once more; raises its upCount. */
    @FormUrlEncoded
    @POST("api/article/like")
    fun infoLike(@Field("articleId") articleId: Long?): Observable<Model<Any>>

    /** All media accounts, for picking whom to follow. */
    @GET("api/media/list")
    fun listMcUser(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Media>>>

    /** Newest articles of the accounts the signed-in user follows, or of one of them when userId is given. */
    @GET("api/focus/articles")
    fun newFocusList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Long?
    ): Observable<Model<PageData<Article>>>

    /**
     * Articles of a channel picked out for a banner or a scroll strip. Every filter left null is
     * not applied: banner, contentType, hot and top match the article fields of those names.
     * position names the slot asking (1 a banner, 2 a scroll strip).
     */
    @GET("api/article/banner")
    fun suportBanner(
        @Query("channelId") channelId: Long?,
        @Query("banner") banner: Boolean?,
        @Query("contentType") contentType: Int?,
        @Query("hot") hot: Boolean?,
        @Query("top") top: Boolean?,
        @Query("position") position: Int?
    ): Observable<Model<List<Article>>>
}
