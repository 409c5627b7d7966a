package com.garvanix.apis;

import com.garvanix.bean.Article;
import com.garvanix.bean.Comment;
import com.garvanix.bean.Media;
import com.garvanix.bean.Model;
import com.garvanix.bean.PageData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * What a reader does with articles: comments, favourites, likes, follows and history, and the
 * user's own lists of them. Status calls answer with a record id, or -1 when there is no record.
 * <p>
 * Written in Java, unlike the other services, because its Kotlin callers need Java's platform
 * types: the comment list of articleCommentDetail is returned by some screens as
 * Model&lt;List&lt;Comment&gt;&gt;, by others as Model&lt;MutableList&lt;Comment&gt;&gt;, and is
 * reordered in place on the way.
 */
public interface ArticleApi {

    /** Records that this device (and the signed-in user, if any) viewed the article. */
    @FormUrlEncoded
    @POST("api/article/history/add")
    Observable<Model<Object>> addHistory(@Field("articleId") Long articleId, @Field("deviceId") String deviceId);

    /** Adds a comment to an article; parentId 0 makes it top-level, otherwise it replies to that comment. */
    @FormUrlEncoded
    @POST("api/article/comment/add")
    Observable<Model<Object>> articleCommentAdd(@Field("parentId") Long parentId,
                                                @Field("articleId") Long articleId,
                                                @Field("articleTitle") String articleTitle,
                                                @Field("comment") String comment);

    /** Deletes one of the signed-in user's comments. */
    @FormUrlEncoded
    @POST("api/article/comment/delete")
    Observable<Model<Object>> articleCommentDelete(@Field("id") Long id);

    /** All comments of an article, replies included, as one flat list. */
    @GET("api/article/comment/list")
    Observable<Model<List<Comment>>> articleCommentDetail(@Query("articleId") Long articleId);

    /** The signed-in user's own comments. */
    @GET("api/article/comment/mine")
    Observable<Model<PageData<Comment>>> articleCommentList(@Query("page") int page, @Query("pageSize") int pageSize);

    /** The signed-in user's favourite articles (我的收藏). */
    @GET("api/article/favorite/list")
    Observable<Model<PageData<Article>>> collectedArticle(@Query("page") int page, @Query("pageSize") int pageSize);

    /** The articles the signed-in user liked (我的喜欢). */
    @GET("api/article/like/list")
    Observable<Model<PageData<Article>>> favList(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Adds an article to the favourites; answers with the new favourite record's id. */
    @FormUrlEncoded
    @POST("api/article/favorite/add")
    Observable<Model<Long>> favoriteAdd(@Field("articleId") Long articleId);

    /** Removes a favourite by its record id. */
    @FormUrlEncoded
    @POST("api/article/favorite/remove")
    Observable<Model<Object>> favoriteRemove(@Field("id") Long id);

    /** The favourite record id of the article for the signed-in user, or -1 when not a favourite. */
    @GET("api/article/favorite/status")
    Observable<Model<Long>> favoriteStatus(@Query("articleId") Long articleId);

    /** Follows a user; type 0 is a media account, 1 a user. */
    @FormUrlEncoded
    @POST("api/focus/add")
    Observable<Model<Object>> focusAdd(@Field("userId") Long userId, @Field("type") Integer type);

    /** What the signed-in user follows, one Media row per follow record. */
    @GET("api/focus/list")
    Observable<Model<PageData<Media>>> focusList(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Ends a follow by its record id. */
    @FormUrlEncoded
    @POST("api/focus/remove")
    Observable<Model<Object>> focusRemove(@Field("id") Long id);

    /** The follow record id of the user for the signed-in user, or -1 when not followed. */
    @GET("api/focus/status")
    Observable<Model<Long>> focusStatus(@Query("userId") Long userId, @Query("type") Integer type);

    /** The articles the signed-in user viewed, newest first (浏览记录). */
    @GET("api/article/history/list")
    Observable<Model<PageData<Article>>> footList(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Likes an article once more; raises its upCount. */
    @FormUrlEncoded
    @POST("api/article/like")
    Observable<Model<Object>> infoLike(@Field("articleId") Long articleId);

    /** All media accounts, for picking whom to follow. */
    @GET("api/media/list")
    Observable<Model<PageData<Media>>> listMcUser(@Query("page") int page, @Query("pageSize") int pageSize);

    /** Newest articles of the accounts the signed-in user follows, or of one of them when userId is given. */
    @GET("api/focus/articles")
    Observable<Model<PageData<Article>>> newFocusList(@Query("page") int page,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("userId") Long userId);

    /**
     * Articles of a channel picked out for a banner or a scroll strip, newest first. Every filter
     * left null is not applied: banner, hot and top true keep only articles with that flag set
     * (false does not filter), contentType keeps that type. position names the slot asking (1 a
     * banner, 2 a scroll strip).
     */
    @GET("api/article/banner")
    Observable<Model<List<Article>>> suportBanner(@Query("channelId") Long channelId,
                                                  @Query("banner") Boolean banner,
                                                  @Query("contentType") Integer contentType,
                                                  @Query("hot") Boolean hot,
                                                  @Query("top") Boolean top,
                                                  @Query("position") Integer position);
}
