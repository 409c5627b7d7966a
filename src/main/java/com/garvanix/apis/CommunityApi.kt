package com.garvanix.apis

import com.garvanix.bean.Article
import com.garvanix.bean.Authority
import com.garvanix.bean.Community
import com.garvanix.bean.CommunityArticle
import com.garvanix.bean.CommunityCategory
import com.garvanix.bean.CommunityComment
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import com.garvanix.bean.Topic
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Communities (圈子): the communities themselves, their posts, comments and topics, and what the
 * signed-in user follows, favourites and likes there.
 */
interface CommunityApi {

    /** Whether the signed-in user has the post among their favourites. */
    @GET("api/community/post/favorite/status")
    fun PostFavoriteState(@Query("postId") postId: Long?): Observable<Model<Boolean>>

    /** Adds a topic to a community (its owners only). */
    @FormUrlEncoded
    @POST("api/community/topic/add")
    fun addTopic(@Field("communityId") communityId: Long?, @Field("name") name: String?): Observable<Model<Any>>

    /** The signed-in user's memberships: one Authority per community joined, owner and mute flags included. */
    @GET("api/community/authority")
    fun authority(): Observable<Model<MutableList<Authority>>>

    /** The top-level comments of a post, each with its replies in subComments. */
    @GET("api/community/comment/list")
    fun comment(
        @Query("postId") postId: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: Int?
    ): Observable<Model<PageData<CommunityComment>>>

    /** Recommended communities. */
    @GET("api/community/commend")
    fun communityCommend(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Community>>>

    /** Articles related to a community. */
    @GET("api/community/content")
    fun communityContent(
        @Query("communityId") communityId: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<PageData<Article>>>

    /** One community with the signed-in user's favourite and sign-in flags. */
    @GET("api/community/detail")
    fun communityDetail(@Query("id") id: Long?): Observable<Model<Community>>

    /** Follows (favorite true) or unfollows (false) a community. */
    @FormUrlEncoded
    @POST("api/community/favorite")
    fun communityFavorite(@Field("id") id: Long?, @Field("favorite") favorite: Boolean?): Observable<Model<Any>>

    /** The communities the signed-in user follows. */
    @GET("api/community/focus/list")
    fun communityFocusList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Community>>>

    /** Whether the signed-in user follows the community. */
    @GET("api/community/focus/status")
    fun communityFocusStatus(@Query("id") id: Long?): Observable<Model<Boolean>>

    /** Communities of one category, or whose name contains keyword; null filters are not applied. */
    @GET("api/community/list")
    fun communityInfo(
        @Query("typeId") typeId: Long?,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<PageData<Community>>>

    /** The communities the signed-in user owns. */
    @GET("api/community/manage/list")
    fun communityManageList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<Community>>>

    /** Posts of a community, of one topic when topicId is given, only featured ones when good is true. */
    @GET("api/community/post/list")
    fun communityPost(
        @Query("communityId") communityId: Long?,
        @Query("topicId") topicId: Long?,
        @Query("good") good: Boolean?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<PageData<CommunityArticle>>>

    /** Recommended posts across communities. */
    @GET("api/community/post/commend")
    fun communityPostCommend(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<CommunityArticle>>>

    /** One post, or null data when it is gone; counts a view. */
    @GET("api/community/post/detail")
    fun communityPostDetail(@Query("id") id: Long?): Observable<Model<CommunityArticle?>>

    /** The posts the signed-in user has among their favourites. */
    @GET("api/community/post/favorite/list")
    fun communityPostFavorite(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<CommunityArticle>>>

    /** Posts of the communities the signed-in user follows. */
    @GET("api/community/post/focus")
    fun communityPostFocus(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<CommunityArticle>>>

    /** The posts the signed-in user liked. */
    @GET("api/community/post/like/list")
    fun communityPostLike(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<CommunityArticle>>>

    /** The notices (posts with notice true) of a community. */
    @GET("api/community/post/notice")
    fun communityPostNotice(@Query("communityId") communityId: Long?): Observable<Model<List<CommunityArticle>>>

    /** The posts the signed-in user published. */
    @GET("api/community/post/mine")
    fun communityPostPublish(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<CommunityArticle>>>

    /** The community categories, or the children of parentId when given. */
    @GET("api/community/type")
    fun communityType(@Query("parentId") parentId: Long?): Observable<Model<List<CommunityCategory>>>

    /** Deletes a comment (its author or the community's owner). */
    @FormUrlEncoded
    @POST("api/community/comment/delete")
    fun deleteComment(@Field("id") id: Long?): Observable<Model<Any>>

    /** Deletes a post (its author or the community's owner). */
    @FormUrlEncoded
    @POST("api/community/post/delete")
    fun deletePost(@Field("id") id: Long?): Observable<Model<Any>>

    /** Deletes a topic of a community. */
    @FormUrlEncoded
    @POST("api/community/topic/delete")
    fun deleteTopic(@Field("id") id: Long?, @Field("communityId") communityId: Long?): Observable<Model<Any>>

    /** Renames a topic of a community. */
    @FormUrlEncoded
    @POST("api/community/topic/edit")
    fun editTopic(
        @Field("id") id: Long?,
        @Field("communityId") communityId: Long?,
        @Field("name") name: String?
    ): Observable<Model<Any>>

    /** Adds the post to the signed-in user's favourites (favorite true) or removes it (false). */
    @FormUrlEncoded
    @POST("api/community/post/favorite")
    fun favorite(@Field("postId") postId: Long?, @Field("favorite") favorite: Boolean?): Observable<Model<Any>>

    /** Sets or clears a post's featured (精华) flag. */
    @FormUrlEncoded
    @POST("api/community/post/good")
    fun goodPost(@Field("id") id: Long?, @Field("good") good: Boolean?): Observable<Model<Any>>

    /** Likes a post; raises its likeCount. */
    @FormUrlEncoded
    @POST("api/community/post/like")
    fun like(@Field("id") id: Long?): Observable<Model<Any>>

    /** The comments the signed-in user wrote, each with its post. */
    @GET("api/community/comment/mine")
    fun myComment(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<Model<PageData<CommunityComment>>>

    /**
     * Publishes a post by the signed-in user. postImg is comma-separated image addresses from
     * upload; postVideo with its width and height for a video post.
     */
    @FormUrlEncoded
    @POST("api/community/post/add")
    fun postArticle(
        @Field("communityId") communityId: Long?,
        @Field("topicId") topicId: Long?,
        @Field("postName") postName: String?,
        @Field("postText") postText: String?,
        @Field("postImg") postImg: String?,
        @Field("postVideo") postVideo: String?,
        @Field("postType") postType: Int?,
        @Field("videoWidth") videoWidth: Int?,
        @Field("videoHeight") videoHeight: Int?
    ): Observable<Model<Any>>

    /**
     * Comments on a post (parentId 0) or replies to a comment; answers with the first page of the
     * post's comments, the new one included.
     */
    @FormUrlEncoded
    @POST("api/community/comment/add")
    fun postComment(
        @Field("postId") postId: Long?,
        @Field("parentId") parentId: Long?,
        @Field("text") text: String?
    ): Observable<Model<PageData<CommunityComment>>>

    /** Reports a post or comment to the community's owners. */
    @FormUrlEncoded
    @POST("api/community/report")
    fun postReport(
        @Field("communityId") communityId: Long,
        @Field("postId") postId: Long,
        @Field("userId") userId: Long?,
        @Field("title") title: String?,
        @Field("content") content: String?
    ): Observable<Model<Any>>

    /** Signs the signed-in user in to a community for today. */
    @FormUrlEncoded
    @POST("api/community/signin")
    fun signIn(@Field("id") id: Long?): Observable<Model<Any>>

    /** Whether the signed-in user has signed in today. */
    @GET("api/community/signin/status")
    fun signInStatus(): Observable<Model<Boolean>>

    /** The replies to a comment. */
    @GET("api/community/comment/sub")
    fun subComment(
        @Query("commentId") commentId: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<Model<PageData<CommunityComment>>>

    /** Pins (top true) or unpins a post. */
    @FormUrlEncoded
    @POST("api/community/post/top")
    fun topPost(@Field("id") id: Long?, @Field("top") top: Boolean?): Observable<Model<Any>>

    /** The topics of a community. */
    @GET("api/community/topic/list")
    fun topic(@Query("communityId") communityId: Long?): Observable<Model<List<Topic>>>
}
